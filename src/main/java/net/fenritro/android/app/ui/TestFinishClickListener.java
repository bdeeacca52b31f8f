package net.fenritro.android.app.ui;

import android.view.View;

class TestFinishClickListener implements android.view.View.OnClickListener {

	final Exam_Test outer;

	TestFinishClickListener(Exam_Test exam_test) {
		this.outer = exam_test;
	}

	public void onClick(View view) {
		outer.goPrev();
	}
}
