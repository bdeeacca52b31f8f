package net.fenritro.android.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.fenritro.android.app.R;

/**
 * 
 * Database 文件 from raw resource to SD card /jtiku
 * 						open database
 * 
 */

public class DatabaseOpener {

	private Context context;
	/**
	 * 数据库保存根目录
	 */
	private final String dbDirectory;
	/**
	 * 数据库文件名
	 */
	private final String dbName = "examdb.db";
	
	/**
	 * The path is fixed when the object is built: <external storage>/jtiku/examdb.db.
	 */
	public DatabaseOpener(Context context) {
		this.context = context;
		
		File SDCardRoot = Environment.getExternalStorageDirectory();
		dbDirectory = SDCardRoot.getAbsolutePath() + "/jtiku";
	}
	
	/**
	 * Copies the bundled examdb resource to external storage the first time, then opens it.
	 * Throws if the copy or the open fails. Callers own the returned connection and close it.
	 */
	public SQLiteDatabase openDatabase(){
		SQLiteDatabase db = null;
        int bufferSize = 8096;
		try {
			String dbfilepath = dbDirectory + "/" + dbName;
			File dbDir = new File(dbDirectory);
			if( !dbDir.exists() ){
				// mkdir creates only the last path segment, so the external storage root must
				// already exist.
				dbDir.mkdir();
			}

			File dbfile = new File(dbfilepath);
			try {
				// An existing file is never overwritten, so replacing the bundled resource does
				// not update a copy that is already there.
				if( !dbfile.exists() ){
					InputStream is = context.getResources().openRawResource(R.raw.examdb);
					dbfile = new File(dbfilepath);
					FileOutputStream fos = new FileOutputStream(dbfile);
					byte[] buffer = new byte[bufferSize];
					int count = 0;
			        // Copies in 8096-byte chunks until read returns 0 or -1.
			        while ((count = is.read(buffer)) > 0)
			        {
			            fos.write(buffer, 0, count);
			        }
			        fos.close();
			        is.close();
				}
			} catch (FileNotFoundException e) {
				Log.e("Database", "File not found");
			    e.printStackTrace();
			}  
	        catch (IOException e) {  
			    Log.e("Database", "IO exception");
			    e.printStackTrace();
			    // 删除复制了一半的文件，下次打开时重新复制
			    dbfile.delete();
			    throw new SQLiteException("examdb copy failed", e);
			} 
			// 打开数据库文件
			db = SQLiteDatabase.openOrCreateDatabase(dbfilepath, null);
		}catch(Exception ex){
			throw ex;
		}
		return db;
	}

}
