/*
 * Refreshes the count tip of the ExambeginActivity that owns an ExamLoadThread. It reads examCount
 * from task.outer at run time, not at construction, so the thread sets the count first and then
 * posts this runnable to the UI thread.
 */
package net.fenritro.android.app.ui;

import android.view.View;

/**
 * 更新提示数字的显示。
 * 
 */
class ExamCountTipRunnable implements Runnable {

	/** 所属的异步线程 */
	final ExambeginActivity.ExamLoadThread task;

	/**
	 * 构造函数。
	 * 
	 * @param task
	 */
	ExamCountTipRunnable(final ExambeginActivity.ExamLoadThread task) {
		this.task = task;
	}

	/**
	 * This touches views, so it must run on the UI thread.
	 */
	@Override
	public void run() {
		// A count of 0 hides the tip; any other count is shown as decimal text.
		if (task.outer.examCount == 0) {
			task.outer.tipView.setVisibility(View.GONE);
		} else {
			task.outer.tipView.setText(String.valueOf(task.outer.examCount));
			task.outer.tipView.setVisibility(View.VISIBLE);
		}
	}
}
