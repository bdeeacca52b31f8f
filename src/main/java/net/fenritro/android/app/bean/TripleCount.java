package net.fenritro.android.app.bean;

/**
 * 三个统计数：downloaded, practised and tested papers.
 */
public class TripleCount extends BaseBean {

	private static final long serialVersionUID = 1L;

	private final int successCount;
	private final int failCount;
	private final int pendingCount;

	public TripleCount(int successCount, int failCount, int pendingCount) {
		this.successCount = successCount;
		this.failCount = failCount;
		this.pendingCount = pendingCount;
	}

	public int getSuccessCount() {
		return successCount;
	}

	public int getFailCount() {
		return failCount;
	}

	public int getPendingCount() {
		return pendingCount;
	}
}
