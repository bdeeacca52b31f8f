/*
 * Finishes the login screen when its close view is clicked.
 */
package net.fenritro.android.app.ui;

import android.view.View;

class ExamUserLoginCloseListener implements View.OnClickListener {
	final Exam_User_Login outer;

	ExamUserLoginCloseListener(Exam_User_Login outer) {
		this.outer = outer;
	}

	public void onClick(View v) {
		outer.finish();
	}
}
