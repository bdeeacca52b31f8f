/*
 * Writes usage records to the local database and reads counts back from it. Each call opens its
 * own database through DatabaseOpener, runs one statement with bound arguments and closes it
 * again, so calls share no connection and need no order. The static methods stamp download times
 * and change a question's error count or favourite flag. The instance methods count wrong
 * questions and stamp the start of an exam or practice session on the paper that Data holds.
 */
package net.fenritro.android.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.fenritro.android.app.bean.Data;
import net.fenritro.android.app.bean.TripleCount;
import net.fenritro.android.app.db.DatabaseOpener;

/**
 * 本地记录：downloads, practice and exam sessions of a paper (tbExamInfo), wrong answers and
 * favourites of a question (tbExamDetail). Times are stored as "yyyy-MM-dd HH:mm:ss", the form
 * that ExamLoader and ExamDataStore compare as text.
 */
public class AnswerLogger {

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	private static void execute(Context context, String sql, Object[] args) {
		SQLiteDatabase db = new DatabaseOpener(context).openDatabase();
		db.execSQL(sql, args);
		db.close();
	}

	private static long count(Context context, String sql, String[] args) {
		SQLiteDatabase db = new DatabaseOpener(context).openDatabase();
		Cursor cursor = db.rawQuery(sql, args);
		// A query that returns no row reads as 0 rather than failing.
		long count = cursor.moveToNext() ? cursor.getLong(0) : 0;
		cursor.close();
		db.close();
		return count;
	}

	/** 试卷已下载 */
	public static void log(Context context, String examId) {
		execute(context, "update tbExamInfo set DownTime = ? where ID = ?", new Object[] { now(), examId });
	}

	/** A paper downloaded from the search results. */
	public static void saveSubject(Context context, String examId) {
		// A download from search is recorded exactly like any other download: only DownTime is
		// stamped.
		log(context, examId);
	}

	/** 答错一次 */
	public static void recordWrongAnswer(Context context, String times, String questionId) {
		// ifnull turns a missing ErrorNum into 0 before adding, so a first wrong answer with times
		// "1" stores 1 instead of leaving the column null.
		execute(context, "update tbExamDetail set ErrorNum = ifnull(ErrorNum, 0) + ? where ID = ?",
				new Object[] { times, questionId });
	}

	/** 收藏 "1" / 取消 "0" */
	public static void updateFavorite(Context context, String favorite, String questionId) {
		execute(context, "update tbExamDetail set favorite = ? where ID = ?", new Object[] { favorite, questionId });
	}

	/** 加入 "1" / 移出 "0" 错题 */
	public static void updateWrongQuestion(Context context, String wrong, String questionId) {
		// Unlike recordWrongAnswer, this overwrites ErrorNum. "0" therefore drops the question
		// from the ErrorNum > 0 counts, and "1" brings it back with a count of one.
		execute(context, "update tbExamDetail set ErrorNum = ? where ID = ?", new Object[] { wrong, questionId });
	}

	/** 该试卷的错题数 */
	public long countWrongQuestions(Context context, String examId) {
		return count(context, "select count(*) from tbExamDetail where ExamID = ? and ErrorNum > 0",
				new String[] { examId });
	}

	/** An exam session (mode 1) starts on the current paper of the class. */
	public void prepareModeOne(Context context, String classId) {
		// The row updated is the paper whose id Data holds, so Data's exam id must be set before a
		// session starts.
		execute(context, "update tbExamInfo set testTime = ?, ExamNum = ifnull(ExamNum, 0) + 1 where ID = ?",
				new Object[] { now(), currentPaper(context) });
	}

	/** A practice session (mode 2) starts on the current paper of the class. */
	public void prepareModeTwo(Context context, String classId) {
		execute(context, "update tbExamInfo set practTime = ?, practNum = ifnull(practNum, 0) + 1 where ID = ?",
				new Object[] { now(), currentPaper(context) });
	}

	/**
	 * Casts the application context to Data, so this works only when the application class is
	 * Data.
	 */
	private static String currentPaper(Context context) {
		return ((Data) context.getApplicationContext()).getExamId();
	}

	/** 我的下载, 最近练习, 模拟考试 */
	public static TripleCount loadCounts(Context context) {
		// Each %s is filled with one of this method's own column names. A row counts only when its
		// time text sorts after the fixed threshold. Plain text comparison orders correctly
		// because every stamp has the fixed "yyyy-MM-dd HH:mm:ss" width. Rows whose time is null
		// compare as null and are not counted.
		String sql = "select count(*) from tbExamInfo where %s > '2011-02-02 00:00:00'";
		return new TripleCount((int) count(context, String.format(sql, "DownTime"), null),
				(int) count(context, String.format(sql, "practTime"), null),
				(int) count(context, String.format(sql, "testTime"), null));
	}
}
