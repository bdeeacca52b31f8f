/*
 * Forwards a click to Exam_Test.goNext, so the listener holds only the activity and no state of
 * its own.
 */
package net.fenritro.android.app.ui;

import android.view.View;

class ExamTestNextClickListener implements View.OnClickListener {
	final Exam_Test outer;

	ExamTestNextClickListener(Exam_Test activity) {
		this.outer = activity;
	}

	public void onClick(View v) {
		this.outer.goNext();
	}
}
