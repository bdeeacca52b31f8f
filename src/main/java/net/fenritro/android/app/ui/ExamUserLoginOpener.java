/*
 * Opens Exam_User_Login from Exam_User with request code 0, so when the login screen finishes, its
 * result returns to Exam_User's onActivityResult.
 */
package net.fenritro.android.app.ui;

import android.content.Intent;
import android.view.View;

class ExamUserLoginOpener implements View.OnClickListener {

	final Exam_User outer;

	ExamUserLoginOpener(Exam_User outer) {
		this.outer = outer;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.outer, Exam_User_Login.class);
		outer.startActivityForResult(intent, 0);
	}
}
