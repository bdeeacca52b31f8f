/*
 * Opens Exam_User_Reg from Exam_User with request code 0, so its result returns to Exam_User's
 * onActivityResult.
 */
package net.fenritro.android.app.ui;

import android.content.Intent;
import android.view.View;

class ExamUserRegOpener implements View.OnClickListener {

	final Exam_User outer;

	ExamUserRegOpener(Exam_User outer) {
		this.outer = outer;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.outer, Exam_User_Reg.class);
		outer.startActivityForResult(intent, 0);
	}
}
