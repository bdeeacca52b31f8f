package net.fenritro.android.app.bean;

/**
 * Holds a correct count out of a total, e.g. 8 of 10. Nothing checks that correctCount stays at or
 * below totalCount.
 */
public class Score extends BaseItem {

	private static final long serialVersionUID = 1L;

	private String label;
	private int correctCount;
	private int totalCount;

	public Score() {
	}

	/**
	 * The name and count inherited from BaseItem stay at their defaults.
	 */
	public Score(String label, int correctCount, int totalCount) {
		this.label = label;
		this.correctCount = correctCount;
		this.totalCount = totalCount;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setCorrectCount(int correctCount) {
		this.correctCount = correctCount;
	}

	public int getCorrectCount() {
		return correctCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
