/*
 * Entry point for course-tree loading and exam statistics. The two load methods each start a new
 * thread that queries tbCourseClass and posts the result to handler, so the caller receives root
 * courses as message 1 and children as message 2 asynchronously. The list methods instead query
 * synchronously and return mapped beans. Every path opens and closes its own connection through
 * opener.
 */
package net.fenritro.android.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import net.fenritro.android.app.bean.Payload;
import net.fenritro.android.app.bean.Record;

public class ExamDataStore {

	/**
	 * Read by the loader threads; the single-argument constructor leaves it null, so use the
	 * Handler constructor before calling either load method.
	 */
	Handler handler;
	
	DatabaseOpener opener;
	
	public ExamDataStore(Context context,Handler myHandler){
		handler = myHandler;
		opener = new DatabaseOpener(context);
	}
	
	public ExamDataStore(Context context){
		opener = new DatabaseOpener(context);
	}
	
	/**
	 * Each call starts a fresh thread; repeated calls run concurrently and may post their messages
	 * in any order.
	 */
	public void loadRootCourses(){
		new RootClassLoader(this).start();
	}
	
	public void loadChildCourses(String parentId){
		new ChildClassLoader(this, parentId).start();
	}
	
	/**
	 * Only modes 1 (rows with ErrorNum > 0) and 2 (favorites) set a query. Each Record holds
	 * ClassId, ClassName, fenlei as the category name, and the per-class question count.
	 */
	public List<Record> listExamStatsByMode(int mode){
		List<Record> records = new ArrayList<Record>();
		
		String sql = "";
		switch(mode){
		case 1:
			// Joins detail rows to their exam by both exam id and class id; count(*) per group
			// counts the matching detail rows.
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
		
		SQLiteDatabase db = opener.openDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		
		while(cursor.moveToNext()){
			Record record = new Record();
			record.setClassId( cursor.getInt(0) );
			record.setClassName( cursor.getString(1) );
			record.setCategoryName( cursor.getString(2) );
			record.setQuestionCount( cursor.getInt(3) );
			records.add(record);
		}
		
		cursor.close();
		db.close();
		
		return records;
	}
	
	/**
	 * Column 3 (fenleiid) is used only for grouping and ordering and is skipped. Each Payload
	 * holds ClassID, ClassName, fenlei as the category name, and wcount as the paper count.
	 */
	public List<Payload> listDownloadedClasses(){
		List< Payload > payloads = new ArrayList< Payload >();
		SQLiteDatabase db = opener.openDatabase();
		
		// min() picks one ClassName and fenlei per group; DownTime is compared as text against a
		// fixed timestamp.
		Cursor cursor = db.rawQuery("SELECT ClassID,min(ClassName) ClassName,min(fenlei) fenlei, fenleiid, count(*) wcount "
				+ "FROM tbExamInfo WHERE DownTime > '2011-02-02 00:00:00' group by fenleiid, ClassID "
				+ "order by fenleiid, ClassID", null);
		while(cursor.moveToNext()){
			Payload payload = new Payload();
			payload.setClassId( cursor.getInt(0) );
			payload.setClassName( cursor.getString(1) );
			payload.setCategoryName( cursor.getString(2) );
			payload.setPaperCount( cursor.getInt(4) );
			payloads.add(payload);
		}
		
		cursor.close();
		db.close();
		
		return payloads;
	}
	

}
