/*
 * Reads course classes, courses, exam details and chapters from the exam database. Every method
 * opens its own connection through the shared DatabaseOpener and runs one parameterized or fixed
 * query. It maps or counts the rows, then closes the cursor and the connection before returning,
 * so no state survives between calls. All methods run synchronously on the caller's thread.
 */
package net.fenritro.android.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Course Class 数据访问层
 * 
 * 
 */
public class CourseDao {
	
	/**
	 * Built once in the constructor; each openDatabase call yields a new connection that the
	 * calling method closes.
	 */
	DatabaseOpener opener =  null;
	
	public CourseDao(Context context){
		opener = new DatabaseOpener(context);
	}
	
	public void release(){
	}

	/**
	 * 根据上级分类获取子分类列表
	 */
	public List<CourseClass> listChildClasses(String parentId,int level) {
		List<CourseClass> classes = new ArrayList<CourseClass>();
		SQLiteDatabase db = opener.openDatabase();

		Cursor cursor = db.rawQuery("select * from tbCourseClass where ParentID = ? order by ClassOrder",
						new String[]{ String.valueOf(parentId) });
		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("ClassId"));
			String name = cursor.getString(cursor.getColumnIndex("ClassName"));
			String parentCourseId = cursor.getString(cursor.getColumnIndex("ParentID"));
			// Level is not read from the row; the caller's value is copied into every result.
			classes.add(new CourseClass(id, name,parentCourseId,level));
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		
		db.close();
		return classes;
	}

	/**
	 * 获取知识点分类列表
	 */
	public List<CourseClass> findClassesById(int classId) {
		List<CourseClass> classes = new ArrayList<CourseClass>();
		SQLiteDatabase db = opener.openDatabase();

		Cursor cursor = db.rawQuery("select ClassId,ClassName,ParentID from tbCourseClass "
						+ "where ClassId = ? order by ClassOrder", new String[]{String.valueOf(classId)});
		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("ClassId"));
			// ClassName is fetched as raw bytes and decoded as GB2312; if that charset were
			// unsupported, name would stay null and the row would still be added.
			byte[] bts = cursor.getBlob(cursor.getColumnIndex("ClassName"));
			String name = null;
			try {
				name = new String(bts,"gb2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String parentId = cursor.getString(cursor.getColumnIndex("ParentID"));
			// The fourth argument is classId, so each result's level holds the queried id.
			CourseClass cClass = new CourseClass(id, name,parentId,classId);
			
			classes.add( cClass );
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		db.close();
		return classes;
	}

	/**
	 *  统计课程个数
	 */
	public long countCourses() {
		SQLiteDatabase db = opener.openDatabase();

		Cursor cursor = db.rawQuery("select count(ClassId) from tbCourse",
						null);
		
		long count = 0;
		// A count() aggregate returns exactly one row, so the count comes from column 0 of that
		// row.
		if( cursor.moveToNext() ){
			count = cursor.getLong( 0 );
			if ( !cursor.isClosed() ){
				cursor.close();
			}
			db.close();
		}else{
			if ( !cursor.isClosed() ){
				cursor.close();
			}
			db.close();
		}
		return count;
	}
	
	/**
	 * 获取 分类课程 列表的第一个课程
	 * 
	 */
	public CourseClass getFirstCourse(){
		CourseClass record = null;
		SQLiteDatabase db = opener.openDatabase();

		// Without ORDER BY, which row comes first is up to SQLite; an empty table leaves record
		// null.
		Cursor cursor = db.rawQuery("select * from tbCourse",null);
		if( cursor.moveToNext() ){
			record = new CourseClass();
			record.setId( cursor.getInt( cursor.getColumnIndex("ClassId") ) );
			record.setParentId( cursor.getString( cursor.getColumnIndex("ClassParentID") ) );
			record.setParentName( cursor.getString( cursor.getColumnIndex("ClassParent") ) );
			record.setFenlei( cursor.getString( cursor.getColumnIndex("fenlei") ) );
			// fenleiid is read as an int and stored as its decimal text.
			record.setFenleiId( String.valueOf(cursor.getInt( cursor.getColumnIndex("fenleiid") )) );
			record.setName(cursor.getString( cursor.getColumnIndex("ClassName") ) );
			if ( !cursor.isClosed() ){
				cursor.close();
			}
			db.close();
		}else{
			if ( !cursor.isClosed() ){
				cursor.close();
			}
			db.close();
		}
		return record;
	}
	
	public long countExamDetails(String classId,String examId){
		SQLiteDatabase db = opener.openDatabase();

		String sql = "select count(ID) from tbExamDetail where ExamID = ?";
		String[] params = null;
		// classId must be non-null because equals is called on it; an empty string drops the class
		// filter and counts every detail row of the exam.
		if( classId.equals("") ){
			params = new String[]{ examId };
		}else{
			sql+= " and ClassID = ?";
			// Parameter order follows the placeholders: ExamID first, then ClassID. For example
			// classId "12" and examId "7" bind as {"7", "12"}.
			params = new String[]{ examId,classId };
		}
		
		Cursor cursor = db.rawQuery(sql, params);
		
		long count = 0;
		if( cursor.moveToNext() ){
			count = cursor.getLong( 0 );
			if ( !cursor.isClosed() ){
				cursor.close();
			}
			db.close();
		}else{
			if ( !cursor.isClosed() ){
				cursor.close();
			}
			db.close();
		}
		return count;
	}
	
	public long countKnowledgeDetails(String classId,String knowledgeId){
		SQLiteDatabase db = opener.openDatabase();

		// Both filters always apply; empty strings are bound as literal values, not treated as
		// wildcards.
		String sql = "select count(ID) from tbExamDetail where ClassID = ? and KnwlgeID = ?";
		String[] params = new String[]{ classId,knowledgeId };
		
		Cursor cursor = db.rawQuery(sql, params);
		
		long count = 0;
		if( cursor.moveToNext() ){
			count = cursor.getLong( 0 );
			if ( !cursor.isClosed() ){
				cursor.close();
			}
			db.close();
		}else{
			if ( !cursor.isClosed() ){
				cursor.close();
			}
			db.close();
		}
		return count;
	}
	
	public long countChapters(){
		SQLiteDatabase db = opener.openDatabase();

		// Counts ClassId rows in tb_chapter_title, not in tbCourseClass.
		Cursor cursor = db.rawQuery("select count(ClassId) from tb_chapter_title",null);
		long count = 0;
		if( cursor.moveToNext() ){
			count = cursor.getLong( 0 );
			if ( !cursor.isClosed() ){
				cursor.close();
			}
			db.close();
		}else{
			if ( !cursor.isClosed() ){
				cursor.close();
			}
			db.close();
		}
		return count;
	}
	
}
