/*
 * The application object that holds the current selection for the whole process. That selection
 * covers class, course, category, paper and knowledge point, plus the user key, a device hash, the
 * screen width and two display flags. onCreate seeds the selection from the first course stored
 * locally, reads the screen width and a saved flag, and installs push message handlers. Screens
 * then read and write the fields through the getters. Several getters with unrelated names return
 * the same field, so changing one field changes every name that reads it.
 */
package net.fenritro.android.app.bean;

import android.provider.Settings;

import com.umeng.message.PushAgent;

import java.security.MessageDigest;

import net.fenritro.android.app.ExamApplication;
import net.fenritro.android.app.db.CourseClass;
import net.fenritro.android.app.db.CourseDao;
import net.fenritro.android.app.util.Prefs;

/**
 * 全局数据：the application object. Each meaning is held once; the older names that the screens
 * use for it all reach the same field.
 */
public class Data extends ExamApplication {

	/** 当前科目（班级）id and name */
	private int classId;
	/**
	 * The text fields default to empty strings, so they can be read before any course is loaded.
	 */
	private String className = "";
	/** 当前课程 (the parent of the drawer's classes): id, name */
	private String courseId = "";
	private String courseName = "";
	/** 课程所属分类: name, id */
	private String categoryName = "";
	private String categoryId = "";
	/** 当前试卷 id, minutes, full score */
	private String examId = "";
	private int examMinute;
	private int scoreNum;
	/** 当前知识点 id, "" for a paper */
	private String knowledgeId = "";
	/** 登录后得到的用户 key (sent as UserKey); Context's own getDeviceId() and getUserId() keep their meaning */
	private String userKey = "";
	/** 本机 id (sent as HardWareInfo) */
	private String machineId = "";
	private int screenWidth;

	/** 夜间背景 */
	public boolean yjModel;
	/** 答对后自动下一题 */
	public boolean autoNext;

	@Override
	public void onCreate() {
		super.onCreate();
		CourseClass course = new CourseDao(this).getFirstCourse();
		// With no stored course the defaults stay: class id 0 and empty strings.
		if (course != null) {
			classId = course.getId();
			// A null name, parent id, parent name or category name becomes an empty string.
			className = course.getName() == null ? "" : course.getName();
			courseId = course.getParentId() == null ? "" : course.getParentId();
			courseName = course.getParentName() == null ? "" : course.getParentName();
			categoryName = course.getFenlei() == null ? "" : course.getFenlei();
			categoryId = course.getFenleiId();
		}
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		// String.valueOf turns a missing ANDROID_ID into the text "null" instead of throwing, so
		// some value is always hashed. The result is the 32-character upper-case hex MD5 of that
		// text.
		machineId = md5(String.valueOf(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
		yjModel = Prefs.getFlag(this, "EXAM_YJMODEL");
		PushAgent agent = PushAgent.getInstance(this);
		agent.setMessageHandler(new CustomMessageHandler(this));
		agent.setNotificationClickHandler(new CustomActionHandler(this));
	}

	private static String md5(String text) {
		StringBuilder sb = new StringBuilder();
		try {
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				// Each byte is masked to 0 to 255 and printed as two upper-case hex digits, so
				// 0x0A becomes "0A" and -1 becomes "FF".
				sb.append(String.format("%02X", b & 0xFF));
			}
		} catch (Exception e) {
			// On failure, the digits gathered so far are returned, which may be an empty string.
			e.printStackTrace();
		}
		return sb.toString();
	}

	public int getKeyCode() { return classId; }
	public void setKeyCode(int classId) { this.classId = classId; }
	public int getCurrentId() { return classId; }
	public int getCourseId() { return classId; }
	/**
	 * The same value as getKeyCode, returned as text.
	 */
	public String getClassId() { return String.valueOf(classId); }

	public String getEmail() { return className; }
	public void setEmail(String className) { this.className = className; }

	public String getClassParentId() { return courseId; }
	public void setClassParentId(String courseId) { this.courseId = courseId; }
	public String getClassParentName() { return courseName; }
	public void setClassParentName(String courseName) { this.courseName = courseName; }

	public String getCategoryName() { return categoryName; }
	public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
	public String getCategoryId() { return categoryId; }
	public void setCategoryId(String categoryId) { this.categoryId = categoryId; }

	public String getExamId() { return examId; }
	public void setExamId(String examId) { this.examId = examId; }

	public String getKnowledgeId() { return knowledgeId; }
	public void setKnowledgeId(String knowledgeId) { this.knowledgeId = knowledgeId; }

	public int getExamMinute() { return examMinute; }
	public void setExamMinute(int examMinute) { this.examMinute = examMinute; }

	public int getScoreNum() { return scoreNum; }
	public void setScoreNum(int scoreNum) { this.scoreNum = scoreNum; }

	public void setDeviceId(String userKey) { this.userKey = userKey; }
	public String getUserName() { return userKey; }

	public String getNickname() { return machineId; }
	public String getMachineId() { return machineId; }
	public String getCode() { return machineId; }

	public int getScreenWidth() { return screenWidth; }
}
