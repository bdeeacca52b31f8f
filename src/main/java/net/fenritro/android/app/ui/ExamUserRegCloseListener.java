/*
 * Finishes the registration screen when its close view is clicked.
 */
package net.fenritro.android.app.ui;

import android.view.View;

class ExamUserRegCloseListener implements View.OnClickListener {
	final Exam_User_Reg outer;

	ExamUserRegCloseListener(Exam_User_Reg outer) {
		this.outer = outer;
	}

	public void onClick(View v) {
		outer.finish();
	}
}
