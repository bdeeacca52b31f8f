/*
 * Forwards a click to Exam_Test.toggleWrong, so all state the toggle touches stays in the
 * activity.
 */
package net.fenritro.android.app.ui;

import android.view.View;

class ExamTestToggleWrongClickListener implements View.OnClickListener {
	final Exam_Test outer;

	ExamTestToggleWrongClickListener(Exam_Test activity) {
		this.outer = activity;
	}

	public void onClick(View v) {
		this.outer.toggleWrong();
	}
}
