/*
 * Reads questions from tbExamDetail into Question objects. Both public methods only choose a
 * statement and its arguments. They share one reader that opens the database, maps each row's
 * columns by name, and closes the cursor and the database before returning.
 */
package net.fenritro.android.app.bean;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.fenritro.android.app.db.DatabaseOpener;

/**
 * 题目查询：tbExamDetail rows as Questions, in OrderID order. Title, option and Explain stay
 * encoded as stored; Exam_Test decodes them when it shows a page.
 */
public class ExamDetailQuery {

	/**
	 * typeId is Exam_Test's mode: 1 and 2 the questions of paper id, 3 and 6 the wrong questions
	 * of class id, 4 the favourite questions of class id.
	 */
	public static List<Question> queryQuestions(Context context, int typeId, String id) {
		String sql;
		switch (typeId) {
		case 3:
		case 6:
			sql = "select * from tbExamDetail where ClassID = ? and ErrorNum > 0 order by OrderID";
			break;
		case 4:
			sql = "select * from tbExamDetail where ClassID = ? and favorite = 1 order by OrderID";
			break;
		// Any mode other than 3, 4 or 6, including 1 and 2, reads a whole paper by ExamID.
		default:
			sql = "select * from tbExamDetail where ExamID = ? order by OrderID";
			break;
		}
		return query(context, sql, new String[] { id });
	}

	/**
	 * The downloaded questions of a knowledge point: count of them, skipping the first start.
	 */
	public static List<Question> queryQuestionsByKnowledge(Context context, int start, int count,
			String knowledgeId) {
		// For example, start 20 and count 10 return the 21st to 30th questions of the knowledge
		// point in OrderID order.
		return query(context, "select * from tbExamDetail where KnwlgeID = ? order by OrderID limit ? offset ?",
				new String[] { knowledgeId, String.valueOf(count), String.valueOf(start) });
	}

	private static List<Question> query(Context context, String sql, String[] args) {
		List<Question> questions = new ArrayList<Question>();
		SQLiteDatabase db = new DatabaseOpener(context).openDatabase();
		Cursor c = db.rawQuery(sql, args);
		// An empty result gives an empty list, never null.
		while (c.moveToNext()) {
			Question question = new Question();
			// Columns are looked up by name, so the table must contain every one of them;
			// getColumnIndex returns -1 for a missing name.
			question.setId(c.getInt(c.getColumnIndex("ID")));
			question.setType(c.getInt(c.getColumnIndex("QType")));
			question.setTitle(c.getString(c.getColumnIndex("Title")));
			question.setOptions(c.getString(c.getColumnIndex("option")));
			question.setAnswer(c.getString(c.getColumnIndex("Answer")));
			question.setExplain(c.getString(c.getColumnIndex("Explain")));
			question.setUnitScore(c.getDouble(c.getColumnIndex("UnitScore")));
			question.setFavorite(c.getInt(c.getColumnIndex("favorite")));
			question.setErrorNum(c.getInt(c.getColumnIndex("ErrorNum")));
			questions.add(question);
		}
		c.close();
		db.close();
		return questions;
	}
}
