/*
 * Reads exam rows from the local SQLite database into the ExamInfo list of a fresh ExamLoader.
 * loadExamsByClass lists a class's exams of one type, or for type "4" the leaf knowledge
 * categories of a course. loadExamsByType lists downloaded, tested or practised exams. Each row is
 * mapped in its own try/catch, and the cursor is closed before the loader is returned.
 */
package net.fenritro.android.app.bean;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.fenritro.android.app.db.DatabaseOpener;

public class ExamLoader extends BaseItem {

	public static final int TYPE_PRACTICE = 1;
	public static final int TYPE_MOCK = 2;
	public static final int TYPE_REVIEW = 3;
	public static final int TYPE_KNOWLEDGE = 4;
	/**
	 * Values 11 to 13 are the types that loadExamsByType queries.
	 */
	public static final int TYPE_DOWNLOADED = 11;
	public static final int TYPE_TESTED = 12;
	public static final int TYPE_PRACTISED = 13;
	public static final int TYPE_CLASS = 21;

	private static final long serialVersionUID = 1L;

	private int correctCount;
	private int wrongCount;
	private int unansweredCount;
	private List<ExamInfo> examList = new ArrayList<ExamInfo>();

	public int getCorrectCount() {
		return correctCount;
	}

	public int getWrongCount() {
		return wrongCount;
	}

	public int getUnansweredCount() {
		return unansweredCount;
	}

	public List<ExamInfo> getExamList() {
		return examList;
	}

	public static ExamLoader loadExamsByClass(Context context, String typeId,
			String classId) {
		ExamLoader loader = new ExamLoader();

		SQLiteDatabase db = new DatabaseOpener(context).openDatabase();
		Cursor c;
		// typeId is compared as a string, so only exactly "4", the text of TYPE_KNOWLEDGE, takes
		// the knowledge branch, while " 4" or "04" do not.
		if (!typeId.equals("4")) {
			// ClassID and TypeID must both match, and rows come newest first by ID.
			c = db.rawQuery(
					"select * from tbExamInfo where ClassID = ? and TypeID = ?"
							+ " order by ID desc", new String[] { classId,
							typeId });
			while (c.moveToNext()) {
				try {
					ExamInfo item = new ExamInfo();
					item.setTitle(c.getString(c.getColumnIndex("Title")));
					item.setId(c.getString(c.getColumnIndex("ID")));
					item.setExamMinute(c.getInt(c.getColumnIndex("ExamMinute")));
					item.setScoreNum(c.getInt(c.getColumnIndex("ScoreNum")));
					item.setExamNum(c.getInt(c.getColumnIndex("ExamNum")));
					item.setPractNum(c.getInt(c.getColumnIndex("practNum")));
					item.setLevelId(c.getInt(c.getColumnIndex("LevelID")));
					item.setDownTime(c.getString(c.getColumnIndex("DownTime")));
					item.setPractTime(c.getString(c.getColumnIndex("practTime")));
					item.setTestTime(c.getString(c.getColumnIndex("testTime")));
					loader.getExamList().add(item);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else {
			// 类型"4"列出课程下的末级知识点分类
			c = db.rawQuery(
					"select * from tbKnowledge where CourseID = ?"
							+ " and ClassId not in (select ParentID from tbKnowledge) order by ClassOrder",
					new String[] { classId });
			// The subquery keeps only categories that no row names as a ParentID, that is, leaves,
			// in ClassOrder.
			while (c.moveToNext()) {
				try {
					ExamInfo item = new ExamInfo();
					String name = c.getString(c.getColumnIndex("ClassName"));
					// Only the part after the first "-" is kept, so "Unit1-Limits" becomes
					// "Limits" and "A-B-C" becomes "B".
					if (name.contains("-")){
						String[] names = name.split("-");
						item.setTitle(names[1]);
					}else{
						item.setTitle(name);
					}
					item.setId(c.getString(c.getColumnIndex("ClassId")));
					// Knowledge rows carry no timing or count data, so these fields are zeroed and
					// the time texts emptied.
					item.setExamMinute(0);
					item.setScoreNum(0);
					item.setExamNum(0);
					item.setPractNum(0);
					item.setLevelId(0);
					item.setDownTime("");
					item.setPractTime("");
					item.setTestTime("");
					loader.getExamList().add(item);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		if (!c.isClosed())
			c.close();

		return loader;
	}

	/**
	 * TYPE_DOWNLOADED is limited to classId, while TYPE_TESTED and TYPE_PRACTISED ignore classId
	 * and list every class, most recent time first.
	 */
	public static ExamLoader loadExamsByType(Context context, int type,
			String classId) {
		ExamLoader loader = new ExamLoader();
		Cursor c = null;

		SQLiteDatabase db = new DatabaseOpener(context).openDatabase();

		switch (type) {
		case TYPE_DOWNLOADED:
			// Times are stored as text and compared as strings against a fixed timestamp, so this
			// ordering matches time order only for year-first, fixed-width values.
			c = db.rawQuery(
					"select * from tbExamInfo where ClassID = ? and DownTime > '2011-02-02 00:00:00' order by ID desc",
					new String[] { classId });
			break;

		case TYPE_TESTED:
			c = db.rawQuery(
					"select * from tbExamInfo where testTime > '2011-02-02 00:00:00' order by testTime desc",
					null);
			break;

		case TYPE_PRACTISED:
			c = db.rawQuery(
					"select * from tbExamInfo where practTime > '2011-02-02 00:00:00' order by practTime desc",
					null);
			break;
		}
		while (c.moveToNext()) {
			try {
				ExamInfo item = new ExamInfo();
				item.setTitle(c.getString(c.getColumnIndex("Title")));
				item.setId(c.getString(c.getColumnIndex("ID")));
				item.setExamMinute(c.getInt(c.getColumnIndex("ExamMinute")));
				item.setScoreNum(c.getInt(c.getColumnIndex("ScoreNum")));
				item.setExamNum(c.getInt(c.getColumnIndex("ExamNum")));
				item.setPractNum(c.getInt(c.getColumnIndex("practNum")));
				item.setLevelId(c.getInt(c.getColumnIndex("LevelID")));
				item.setDownTime(c.getString(c.getColumnIndex("DownTime")));
				item.setPractTime(c.getString(c.getColumnIndex("practTime")));
				item.setTestTime(c.getString(c.getColumnIndex("testTime")));
				loader.getExamList().add(item);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		if (!c.isClosed())
			c.close();

		return loader;
	}
}
