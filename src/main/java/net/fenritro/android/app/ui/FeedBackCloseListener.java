/*
 * Click handler that closes the Exam_FeedBack screen by finishing the activity passed to its
 * constructor.
 */
package net.fenritro.android.app.ui;

import android.view.View;

class FeedBackCloseListener implements View.OnClickListener {

	final Exam_FeedBack outer;

	FeedBackCloseListener(Exam_FeedBack activity) {
		this.outer = activity;
	}

	public void onClick(View v) {
		outer.finish();
	}
}
