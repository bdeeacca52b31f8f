/*
 * A plain bean for a question and the user's attempt at it, with getter/setter pairs, no checks
 * and no derived values. Its id is an int, unlike the String id in ExamInfo. Scores are kept as an
 * int score plus the doubles unitScore and earnedScore.
 */
package net.fenritro.android.app.bean;

/**
 * One row of tbExamDetail and the user's answer to it. Defaults are an empty answer and selected
 * answer, id and favorite 0, checked false and result 4. Every other field starts at 0, 0.0 or null.
 */
public class Question extends BaseItem {

	private static final long serialVersionUID = 1L;

	/**
	 * Both answer fields start as empty strings rather than null, so String methods can be called
	 * on them until a setter stores null.
	 */
	private String answer = "";
	private String selectedAnswer = "";
	private String explain;
	private String topic;
	private String title;
	private String subject;
	private String options;
	private int errorNum;
	private int width;
	private int orderNo;
	/**
	 * Holds what setCount stores, and BaseItem's count is left untouched. After setCount(5),
	 * getCount() still returns 0 while getCount3() returns 5.
	 */
	private int count3;
	private int type;
	private int total;
	private int score;
	private double earnedScore = 0.0;
	private double unitScore;
	private int id = 0;
	private int chapter;
	private int section;

	private boolean checked = false;

	private int favorite = 0;

	/**
	 * Starts at 4 rather than 0, and only setResult changes it.
	 */
	private int result = 4;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getChapter() {
		return chapter;
	}

	public void setChapter(int chapter) {
		this.chapter = chapter;
	}

	public int getSection() {
		return section;
	}

	public void setSection(int section) {
		this.section = section;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public int getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getSelectedAnswer() {
		return selectedAnswer;
	}

	public void setSelectedAnswer(String selectedAnswer) {
		this.selectedAnswer = selectedAnswer;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public int getCount3() {
		return count3;
	}

	public void setCount(int count) {
		this.count3 = count;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public double getUnitScore() {
		return unitScore;
	}

	/**
	 * Takes a boxed Double and unboxes it into the primitive field, so passing null throws
	 * NullPointerException.
	 */
	public void setUnitScore(Double unitScore) {
		this.unitScore = unitScore;
	}

	public double getEarnedScore() {
		return earnedScore;
	}

	/**
	 * earnedScore is never computed from score or unitScore in this class, so callers must set it.
	 */
	public void setEarnedScore(double earnedScore) {
		this.earnedScore = earnedScore;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getErrorNum() {
		return errorNum;
	}

	public void setErrorNum(int errorNum) {
		this.errorNum = errorNum;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public int getFavorite() {
		return favorite;
	}

	public void setFavorite(int favorite) {
		this.favorite = favorite;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
