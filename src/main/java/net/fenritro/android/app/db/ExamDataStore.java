package net.fenritro.android.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import net.fenritro.android.app.bean.Payload;
import net.fenritro.android.app.bean.Record;

/**
 * Read-only queries over the copied exam database. loadRootCourses and loadChildCourses post their
 * results to handler, so use the two-argument constructor for them.
 */
public class ExamDataStore {

	Handler handler;
	
	DatabaseOpener opener;
	
	public ExamDataStore(Context context,Handler myHandler){
		handler = myHandler;
		opener = new DatabaseOpener(context);
	}
	
	public ExamDataStore(Context context){
		opener = new DatabaseOpener(context);
	}
	
	public void loadRootCourses(){
		new RootClassLoader(this).start();
	}
	
	public void loadChildCourses(String parentId){
		new ChildClassLoader(this, parentId).start();
	}
	
	/**
	 * Only modes 1 (rows with ErrorNum > 0) and 2 (favorites) set a query. The generic Record
	 * fields are filled as follows: score = ClassId, content = ClassName, title = fenlei, status =
	 * the per-class count.
	 */
	public List<Record> listExamStatsByMode(int mode){
		List<Record> records = new ArrayList<Record>();
		
		String sql = "";
		switch(mode){
		case 1:
			sql = "SELECT a.ClassId,a.ClassName,a.fenlei, count(*) wcount "
					+ "FROM tbExamInfo a, tbExamDetail b WHERE a.ID = b.ExamID and a.ClassID = b.ClassID and b.ErrorNum > 0 "
					+ "group by a.fenlei, a.fenleiid, a.ClassId,a.ClassName,a.fenlei order by a.fenleiid, a.ClassId";
			break;
		case 2:
			sql = "SELECT a.ClassId,a.ClassName,a.fenlei, count(*) wcount "
					+ "FROM tbExamInfo a, tbExamDetail b WHERE a.ID = b.ExamID and a.ClassID = b.ClassID and b.favorite=1 "
					+ "group by a.fenlei, a.fenleiid, a.ClassId,a.ClassName,a.fenlei order by a.fenleiid, a.ClassId";
			break;
		}
		
		// Each call opens its own connection and closes it before returning.
		SQLiteDatabase db = opener.openDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		
		while(cursor.moveToNext()){
			Record record = new Record();
			record.setScore( cursor.getInt(0) );
			record.setContent( cursor.getString(1) );
			record.setTitle( cursor.getString(2) );
			record.setStatus( cursor.getInt(3) );
			records.add(record);
		}
		
		cursor.close();
		db.close();
		
		return records;
	}
	
	/**
	 * Column 3 (fenleiid) is used only for grouping and ordering and is skipped. The Payload
	 * fields are filled as rank = ClassID, description = ClassName, label = fenlei, kind = wcount.
	 */
	public List<Payload> listDownloadedClasses(){
		List< Payload > payloads = new ArrayList< Payload >();
		SQLiteDatabase db = opener.openDatabase();
		
		Cursor cursor = db.rawQuery("SELECT ClassID,min(ClassName) ClassName,min(fenlei) fenlei, fenleiid, count(*) wcount "
				+ "FROM tbExamInfo WHERE DownTime > '2011-02-02 00:00:00' group by fenleiid, ClassID "
				+ "order by fenleiid, ClassID", null);
		while(cursor.moveToNext()){
			Payload payload = new Payload();
			payload.setRank( cursor.getInt(0) );
			payload.setDescription( cursor.getString(1) );
			payload.setLabel( cursor.getString(2) );
			payload.setKind( cursor.getInt(4) );
			payloads.add(payload);
		}
		
		cursor.close();
		db.close();
		
		return payloads;
	}
	

}
