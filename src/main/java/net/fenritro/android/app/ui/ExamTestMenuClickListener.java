/*
 * Forwards every click on its view to Exam_Test.showPopupMenu, passing the clicked view as the
 * menu's anchor.
 */
package net.fenritro.android.app.ui;

import android.view.View;

class ExamTestMenuClickListener implements View.OnClickListener {
	final Exam_Test outer;

	ExamTestMenuClickListener(Exam_Test activity) {
		this.outer = activity;
	}

	public void onClick(View v) {
		this.outer.showPopupMenu(v);
	}
}
