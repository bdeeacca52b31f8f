package net.fenritro.android.app.ui;

import android.view.View;

class ExamUserRegCloseListener implements View.OnClickListener {
	final Exam_User_Reg owner;

	ExamUserRegCloseListener(Exam_User_Reg owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.finish();
	}
}
