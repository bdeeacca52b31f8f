/*
 * Forwards a click to Exam_Test.submitCurrentAnswer; the listener keeps only the activity
 * reference and decides nothing itself.
 */
package net.fenritro.android.app.ui;

import android.view.View;

class ExamTestSubmitClickListener implements View.OnClickListener {
	final Exam_Test outer;

	ExamTestSubmitClickListener(Exam_Test activity) {
		this.outer = activity;
	}

	public void onClick(View v) {
		this.outer.submitCurrentAnswer();
	}
}
