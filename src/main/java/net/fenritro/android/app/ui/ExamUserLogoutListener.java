package net.fenritro.android.app.ui;

import android.view.View;

import net.fenritro.android.app.util.Prefs;

class ExamUserLogoutListener implements View.OnClickListener {

	final Exam_User owner;

	ExamUserLogoutListener(Exam_User owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		Prefs.putString(this.owner, "EXAM_USERNAME",
				"");
		Prefs.putString(this.owner, "EXAM_PASSWORD",
				"");
		owner.userInfoLayout.setVisibility(View.GONE);
		owner.loginLayout.setVisibility(View.VISIBLE);
	}
}
