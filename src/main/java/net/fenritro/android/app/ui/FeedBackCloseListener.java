package net.fenritro.android.app.ui;

import android.view.View;

class FeedBackCloseListener implements View.OnClickListener {

	final Exam_FeedBack outer;

	FeedBackCloseListener(Exam_FeedBack exam_feedback) {
		this.outer = exam_feedback;
	}

	public void onClick(View view) {
		outer.finish();
	}
}
