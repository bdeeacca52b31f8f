/*
 * Immutable: both values are fixed at construction, so a cell changes only by building a new
 * Range.
 */
package net.fenritro.android.app.bean;

/**
 * 答题卡的一格：number is the question's number, state its answer state.
 */
public class Range extends BaseBean {

	private static final long serialVersionUID = 1L;

	private final int number;
	private final int state;

	public Range(int number, int state) {
		this.number = number;
		this.state = state;
	}

	public int getNumber() {
		return number;
	}

	public int getState() {
		return state;
	}
}
