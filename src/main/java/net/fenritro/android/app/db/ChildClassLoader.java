/*
 * Loads one course class's direct children on a background thread and posts them, in ClassOrder,
 * to the owner's handler as message 2 carrying an ArrayList of CourseNode.
 */
package net.fenritro.android.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

import java.util.ArrayList;

class ChildClassLoader extends Thread {

	final ExamDataStore owner;

	private final String parentId;

	ChildClassLoader(ExamDataStore store, String parentId) {
		owner = store;
		this.parentId = parentId;
	}

	@Override
	public void run() {

		ArrayList< CourseNode > childCourses = new ArrayList< CourseNode >();
		try {
			SQLiteDatabase db = owner.opener.openDatabase();
			// 参数化查询，绑定值为 ' ' + parentId（前面带一个空格）
			Cursor c = db.rawQuery("SELECT ClassId,ClassName,ParentID FROM tbCourseClass WHERE ParentID=? order by ClassOrder",
					new String[]{ " " + parentId });
			
			while (c.moveToNext()) {
				CourseNode tempNode = new CourseNode();
				tempNode.setId( c.getInt(0) );
				tempNode.setName( c.getString(1) );
				// Each node keeps the caller's parentId, not the space-padded value bound into the
				// query.
				tempNode.setParentId(parentId);
				childCourses.add(tempNode);
			}
			
			c.close();
			db.close();
			
			// Reached only if the query succeeds; on any exception no message is posted, so the
			// handler gets no reply.
			Message msg = new Message();
			msg.what = 2;
			msg.obj = childCourses;
			owner.handler.sendMessage(msg);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
