package net.fenritro.android.app.bean;

/**
 * 答题卡的一格：start is the question's number, end its answer state.
 */
public class Range extends BaseBean {

	private static final long serialVersionUID = 1L;

	private final int start;
	private final int end;

	public Range(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}
}
