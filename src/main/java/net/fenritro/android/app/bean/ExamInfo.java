/*
 * Describes one row of tbExamInfo or, for the knowledge listing, one tbKnowledge category, and
 * ExamLoader fills its title, id, timing and count fields from database columns. The three time
 * fields hold text from the DownTime, practTime and testTime columns, and knowledge rows set them
 * to empty strings. Stats and Item are serializable holders for a score summary and for key/value
 * pairs.
 */
package net.fenritro.android.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamInfo extends BaseItem {
	public static final int KIND_NONE = 0;
	public static final int KIND_SINGLE = 1;
	public static final int KIND_MULTIPLE = 2;
	public static final int KIND_JUDGE = 3;

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	/**
	 * ExamLoader never sets category, typeId, questionCount or sectionCount, so loaded objects
	 * keep null or 0 in these fields.
	 */
	private String category;
	private int typeId;
	private int levelId;
	private int questionCount;
	private int sectionCount;
	private int scoreNum;
	private int examMinute;
	private int examNum;
	private int practNum;
	private String practTime;
	private String downTime;
	private String testTime;

	/**
	 * Created eagerly so getStats returns an object even if setStats is never called.
	 */
	private Stats stats = new Stats();

	/**
	 * Starts as an empty list. getItems hands out this same list, so callers who add to it change
	 * this object, and setItems replaces it by reference.
	 */
	private List<Item> items = new ArrayList<Item>();

	public List<Item> getItems() {
		return items;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}

	public Stats getStats() {
		return stats;
	}

	public void setStats(Stats stats) {
		this.stats = stats;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}

	public int getSectionCount() {
		return sectionCount;
	}

	public void setSectionCount(int sectionCount) {
		this.sectionCount = sectionCount;
	}

	public int getLevelId() {
		return levelId;
	}

	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getScoreNum() {
		return scoreNum;
	}

	public void setScoreNum(int scoreNum) {
		this.scoreNum = scoreNum;
	}

	public int getExamMinute() {
		return examMinute;
	}

	public void setExamMinute(int examMinute) {
		this.examMinute = examMinute;
	}

	public int getExamNum() {
		return examNum;
	}

	public void setExamNum(int examNum) {
		this.examNum = examNum;
	}

	public int getPractNum() {
		return practNum;
	}

	public void setPractNum(int practNum) {
		this.practNum = practNum;
	}

	public String getDownTime() {
		return downTime;
	}

	public void setDownTime(String downTime) {
		this.downTime = downTime;
	}

	public String getPractTime() {
		return practTime;
	}

	public void setPractTime(String practTime) {
		this.practTime = practTime;
	}

	public String getTestTime() {
		return testTime;
	}

	public void setTestTime(String testTime) {
		this.testTime = testTime;
	}

	/**
	 * A non-static inner class, so each Stats keeps a reference to the ExamInfo that created it
	 * and cannot be made without one.
	 */
	public class Stats implements Serializable {
		private static final long serialVersionUID = 1L;

		public String label;
		public int score;
		public int total;
	}

	/**
	 * Static, unlike Stats, so it can be created without an ExamInfo.
	 */
	public static class Item implements Serializable {
		private static final long serialVersionUID = 1L;

		public String key;
		public String value;
	}
}
