package net.fenritro.android.app.bean;

/**
 * A class with downloaded papers: its category name, class id and name, and paper count.
 */
public class Payload extends BaseItem {

	private static final long serialVersionUID = 1L;

	private String categoryName;
	private int count2;
	private int classId;
	private String className;
	private int paperCount;

	public int getCount2() {
		return count2;
	}

	/**
	 * This writes count2, not the inherited count. getCount2 reads the value back, while getCount
	 * still returns whatever BaseItem holds.
	 */
	public void setCount(int count) {
		this.count2 = count;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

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

	public Payload() {
	}

	public int getPaperCount() {
		return paperCount;
	}

	public void setPaperCount(int paperCount) {
		this.paperCount = paperCount;
	}

	/**
	 * Parameters come in the order categoryName, count, className, classId. paperCount is left at 0.
	 */
	public Payload(String categoryName, int count, String className, int classId) {
		this.categoryName = categoryName;
		this.count2 = count;
		this.className = className;
		this.classId = classId;
	}

}
