package net.fenritro.android.app.ui;

import android.view.View;

class TestFinishClickListener implements View.OnClickListener {

	final Exam_Test outer;

	TestFinishClickListener(Exam_Test activity) {
		this.outer = activity;
	}

	public void onClick(View view) {
		outer.goPrev();
	}
}
