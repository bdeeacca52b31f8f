package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.Toast;

class ExamUserLoginSubmitListener implements View.OnClickListener {
	final Exam_User_Login owner;

	ExamUserLoginSubmitListener(Exam_User_Login owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (owner.usernameInput.getText().toString().equals("")) {
			Toast.makeText(owner, "请输入用户名！", Toast.LENGTH_SHORT)
					.show();
		} else if (owner.passwordInput.getText().toString().equals("")) {
			Toast.makeText(owner, "请输入密码！", Toast.LENGTH_SHORT)
					.show();
		} else {
			Exam_User_Login.LoginThread thread = owner.new LoginThread(
					owner.handler, owner.usernameInput
							.getText().toString(), owner.passwordInput
							.getText().toString());
			thread.start();
		}
	}
}
