/*
 * Starts the exam screen in mode 6 with the host's class id parsed as an int. Exam_Test is
 * launched for a result with request code 0. Unlike the default-mode listeners, no helper
 * preparation runs first.
 */
package net.fenritro.android.app.ui;

import android.content.Intent;
import android.view.View;

import net.fenritro.android.app.bean.Score;

class StartTestClickListener implements View.OnClickListener {

	/** 外部类链接指针 */
	final ExambeginActivity outer;

	/**
	 * 构造函数。
	 * 
	 * @param activity
	 */
	StartTestClickListener(ExambeginActivity activity) {
		this.outer = activity;
	}

	@Override
	public void onClick(View v) {
		
		String modetype = "课程";
		// A class id of "12" gives 12. A null or non-numeric id makes parseInt throw before any
		// intent is built.
		Score mode = new Score(modetype, 6,
				Integer.parseInt(outer.data.getClassId()));

		Intent intent = new Intent(outer, Exam_Test.class);
		intent.putExtra("Exam_test_Id", mode.getLabel());
		intent.putExtra("Exam_test_Model", mode.getMode());
		intent.putExtra("Exam_test_classid", mode.getClassId());
		outer.startActivityForResult(intent, 0);
	}

}
