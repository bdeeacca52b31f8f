/*
 * Checks the registration form on the host Exam_User_Reg. If every check passes, it builds a
 * UserAccount and starts a RegisterThread that reports through the host's handler. The checks run
 * in order and stop at the first failure, showing one short toast. First all five fields must be
 * non-empty. Then username and password must contain no multi-byte characters. Then mobile and QQ
 * must be numeric.
 */
package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.Toast;

import net.fenritro.android.app.bean.UserAccount;

class RegisterClickListener implements View.OnClickListener {

	/** 外部类链接指针 */
	final Exam_User_Reg outer;

	/**
	 * 构造函数。
	 * 
	 * @param activity
	 */
	RegisterClickListener(Exam_User_Reg activity) {
		this.outer = activity;
	}

	/**
	 * A field holding only spaces passes the empty test. The email is only checked for being
	 * non-empty.
	 */
	@Override
	public void onClick(View v) {
		//校验
		if (outer.usernameInput.getText().toString().equals(""))
			Toast.makeText(outer, "请输入用户名！",
					Toast.LENGTH_SHORT).show();
		else if (outer.passwordInput.getText().toString().equals(""))
			Toast.makeText(outer, "请输入密码！", Toast.LENGTH_SHORT)
					.show();
		else if (outer.mobileInput.getText().toString().equals(""))
			Toast.makeText(outer, "请输入手机号！", Toast.LENGTH_SHORT)
					.show();
		else if (outer.qqInput.getText().toString().equals(""))
			Toast.makeText(outer, "请输入QQ号！", Toast.LENGTH_SHORT).show();
		else if (outer.emailInput.getText().toString().equals(""))
			Toast.makeText(outer, "请输入邮箱！", Toast.LENGTH_SHORT).show();
		else if (outer.containsMultiByte(outer.usernameInput
				.getText().toString()))
			Toast.makeText(outer, "用户名不能包含汉字！",
					Toast.LENGTH_SHORT).show();
		else if (outer.containsMultiByte(outer.passwordInput
				.getText().toString()))
			Toast.makeText(outer, "密码不能包含汉字！", Toast.LENGTH_SHORT)
					.show();
		else if (!outer.isNumeric(outer.mobileInput.getText()
				.toString()))
			Toast.makeText(outer, "手机号填写错误！", Toast.LENGTH_SHORT)
					.show();
		else if (!outer.isNumeric(outer.qqInput.getText()
				.toString()))
			Toast.makeText(outer, "QQ号填写错误！", Toast.LENGTH_SHORT)
					.show();
		else {
			//注册
			UserAccount user = new UserAccount();
			user.setAccount(outer.usernameInput.getText().toString());
			user.setPassword(outer.passwordInput.getText().toString());
			user.setPhone(outer.mobileInput.getText().toString());
			// The QQ input is stored as the account's nickname.
			user.setNickname(outer.qqInput.getText().toString());
			user.setEmail(outer.emailInput.getText()
					.toString());

			// RegisterThread is an inner class of Exam_User_Reg, so it is created through the host
			// instance. Each valid click starts its own thread.
			Exam_User_Reg.RegisterThread registerThread = outer.new RegisterThread(
					outer.handler, user);
			registerThread.start();

		}
	}

}
