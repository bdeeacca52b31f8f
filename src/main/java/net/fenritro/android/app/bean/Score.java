package net.fenritro.android.app.bean;

/**
 * What Exam_Test is started with: a label (sent as its paper id), the mode and the class id.
 */
public class Score extends BaseItem {

	private static final long serialVersionUID = 1L;

	private String label;
	private int mode;
	private int classId;

	public Score() {
	}

	/**
	 * The name and count inherited from BaseItem stay at their defaults.
	 */
	public Score(String label, int mode, int classId) {
		this.label = label;
		this.mode = mode;
		this.classId = classId;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public int getClassId() {
		return classId;
	}
}
