package net.fenritro.android.app.ui;

import android.view.View;

class ExamUserLoginCloseListener implements View.OnClickListener {
	final Exam_User_Login owner;

	ExamUserLoginCloseListener(Exam_User_Login owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.finish();
	}
}
