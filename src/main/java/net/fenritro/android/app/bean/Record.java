/*
 * Plain mutable holder. Every field starts at zero or null until its setter runs, and each getter
 * returns the stored value unchanged.
 */
package net.fenritro.android.app.bean;

/**
 * 错题或收藏的一组：a class (id and name), its category name and its number of questions.
 */
public class Record extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int classId;
	private String className;
	private String categoryName;
	private int questionCount;

	public int getClassId() {
		return classId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public int getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}
}
