/*
 * Loads top-level course classes (ParentID '0') on a background thread, in ClassOrder, and posts
 * them to the owner's handler as message 1 carrying an ArrayList of CourseNode.
 */
package net.fenritro.android.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

import java.util.ArrayList;

class RootClassLoader extends Thread {

	final ExamDataStore owner;

	RootClassLoader(ExamDataStore examDataStore) {
		owner = examDataStore;
	}

	@Override
	public void run() {
		ArrayList< CourseNode > rootCourses = new ArrayList< CourseNode >();
		try {
			SQLiteDatabase db = owner.opener.openDatabase();
			Cursor c = db.rawQuery(
					"SELECT ClassId,ClassName,ParentID FROM tbCourseClass WHERE ParentID='0' order by ClassOrder",
					null);
			while (c.moveToNext()) {
				CourseNode tempNode = new CourseNode();
				tempNode.setId( c.getInt(0) );
				tempNode.setName( c.getString(1) );
				// 1  : root
				tempNode.setParentId("1");
				rootCourses.add(tempNode);
			}
			
			c.close();
			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Sent even after an exception, so a failed read reaches the handler as an empty or
		// partial list.
		Message m = new Message();
		m.what = 1;
		m.obj = rootCourses;
		owner.handler.sendMessage(m);

	}

}
