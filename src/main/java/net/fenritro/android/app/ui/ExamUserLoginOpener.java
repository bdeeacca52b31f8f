package net.fenritro.android.app.ui;

import android.content.Intent;
import android.view.View;

class ExamUserLoginOpener implements View.OnClickListener {

	final Exam_User owner;

	ExamUserLoginOpener(Exam_User owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.owner, Exam_User_Login.class);
		owner.startActivityForResult(intent, 0);
	}
}
