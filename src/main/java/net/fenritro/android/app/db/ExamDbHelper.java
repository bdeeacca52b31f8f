/*
 * SQLiteOpenHelper subclass whose onCreate and onUpgrade only print a line, so it creates and
 * migrates no schema. The shorter constructors chain down, filling in a null cursor factory and
 * VERSION 1.
 */
package net.fenritro.android.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ExamDbHelper extends SQLiteOpenHelper {

	private static final int VERSION = 1;
	
	public ExamDbHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	
	public ExamDbHelper(Context context,String dbName,int version){
		this(context,dbName,null,version);
	}
	
	public ExamDbHelper(Context context,String dbName){
		this(context,dbName,VERSION);
	}
	

	@Override
	public void onCreate(SQLiteDatabase db) {
		System.out.println("create a database");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		System.out.println("upgrade a database");
	}

}
