/*
 * Immutable result of AnswerLogger.loadCounts. The three counts are fixed at construction in the
 * order downloaded, practised, tested, so callers must pass them in that order.
 */
package net.fenritro.android.app.bean;

/**
 * 三个统计数：downloaded, practised and tested papers.
 */
public class TripleCount extends BaseBean {

	private static final long serialVersionUID = 1L;

	private final int downloadedCount;
	private final int practisedCount;
	private final int testedCount;

	public TripleCount(int downloadedCount, int practisedCount, int testedCount) {
		this.downloadedCount = downloadedCount;
		this.practisedCount = practisedCount;
		this.testedCount = testedCount;
	}

	public int getDownloadedCount() {
		return downloadedCount;
	}

	public int getPractisedCount() {
		return practisedCount;
	}

	public int getTestedCount() {
		return testedCount;
	}
}
