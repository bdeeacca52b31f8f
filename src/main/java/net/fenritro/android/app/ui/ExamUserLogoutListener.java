/*
 * Logs out on Exam_User: it blanks the stored username and password, then swaps the user-info
 * panel for the login panel without leaving the screen.
 */
package net.fenritro.android.app.ui;

import android.view.View;

import net.fenritro.android.app.util.Prefs;

class ExamUserLogoutListener implements View.OnClickListener {

	final Exam_User outer;

	ExamUserLogoutListener(Exam_User outer) {
		this.outer = outer;
	}

	public void onClick(View v) {
		Prefs.putString(this.outer, "EXAM_USERNAME",
				"");
		Prefs.putString(this.outer, "EXAM_PASSWORD",
				"");
		outer.userInfoLayout.setVisibility(View.GONE);
		outer.loginLayout.setVisibility(View.VISIBLE);
	}
}
