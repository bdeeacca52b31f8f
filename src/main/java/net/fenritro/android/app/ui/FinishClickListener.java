/*
 * Click handler that closes the host ExambeginActivity by calling finish on it, whichever view was
 * clicked.
 */
package net.fenritro.android.app.ui;

import android.view.View;

/**
 * 结束当前 Activity 的触屏监听类。
 * 
 */
class FinishClickListener implements View.OnClickListener {

	/** 外部类链接指针 */
	final ExambeginActivity outer;

	/**
	 * 构造函数。
	 * 
	 * @param activity
	 */
	FinishClickListener(ExambeginActivity activity) {
		this.outer = activity;
	}

	@Override
	public void onClick(View v) {
		outer.finish();
	}

}
