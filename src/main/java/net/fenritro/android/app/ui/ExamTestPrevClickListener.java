/*
 * Forwards each click to Exam_Test.goPrev and keeps no state of its own.
 */
package net.fenritro.android.app.ui;

import android.view.View;

class ExamTestPrevClickListener implements View.OnClickListener {

	final Exam_Test outer;

	ExamTestPrevClickListener(Exam_Test activity) {
		this.outer = activity;
	}

	public void onClick(View view) {
		outer.goPrev();
	}
}
