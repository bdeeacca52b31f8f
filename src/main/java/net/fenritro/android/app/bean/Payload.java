package net.fenritro.android.app.bean;

public class Payload extends BaseItem {

	private static final long serialVersionUID = 1L;

	private String label;
	private int count2;
	private int rank;
	private String description;
	private int kind;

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

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Payload() {
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	/**
	 * Parameters come in the order label, count, description, rank. kind is left at 0.
	 */
	public Payload(String label, int count, String description, int rank) {
		this.label = label;
		this.count2 = count;
		this.description = description;
		this.rank = rank;
	}

}
