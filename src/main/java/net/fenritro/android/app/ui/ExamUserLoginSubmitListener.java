/*
 * Checks the login form on each click and reports one problem at a time: an empty username first,
 * then an empty password. A LoginThread starts only when both fields are non-empty, and it gets
 * outer.handler to report its outcome.
 */
package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.Toast;

class ExamUserLoginSubmitListener implements View.OnClickListener {
	final Exam_User_Login outer;

	ExamUserLoginSubmitListener(Exam_User_Login outer) {
		this.outer = outer;
	}

	public void onClick(View v) {
		if (outer.usernameInput.getText().toString().equals("")) {
			Toast.makeText(outer, "请输入用户名！", Toast.LENGTH_SHORT)
					.show();
		} else if (outer.passwordInput.getText().toString().equals("")) {
			Toast.makeText(outer, "请输入密码！", Toast.LENGTH_SHORT)
					.show();
		} else {
			// LoginThread is an inner class of Exam_User_Login, hence the outer.new form; the
			// texts are not trimmed, so whitespace-only input passes the check.
			Exam_User_Login.LoginThread thread = outer.new LoginThread(
					outer.handler, outer.usernameInput
							.getText().toString(), outer.passwordInput
							.getText().toString());
			thread.start();
		}
	}
}
