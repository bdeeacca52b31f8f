/*
 * Starts the exam screen in mode 1. The helper first prepares data for the host's class id, then
 * Exam_Test is launched with the mode's label, mode and class id as extras, for a result with
 * request code 0.
 */
package net.fenritro.android.app.ui;

import android.content.Intent;
import android.view.View;

import net.fenritro.android.app.bean.Score;

class DefaultModeOneClickListener implements View.OnClickListener {

	/** 外部类链接指针 */
	final ExambeginActivity outer;

	/**
	 * 构造函数。
	 * 
	 * @param activity
	 */
	DefaultModeOneClickListener(ExambeginActivity activity) {
		this.outer = activity;
	}

	@Override
	public void onClick(View v) {
		String modetype = "默认";
		// The Score is built with class id 0, so the Exam_test_classid extra carries 0. The host's
		// real class id goes only to prepareModeOne.
		Score mode = new Score(modetype, 1, 0);

		outer.helper.prepareModeOne(outer, outer.data.getClassId());

		Intent intent = new Intent(outer, Exam_Test.class);
		intent.putExtra("Exam_test_Id", mode.getLabel());
		intent.putExtra("Exam_test_Model", mode.getMode());
		intent.putExtra("Exam_test_classid", mode.getClassId());
		outer.startActivityForResult(intent, 0);
	}

}
