/*
 * Registration screen. RegisterClickListener reads the five inputs and can use containsMultiByte
 * and isNumeric as checks. RegisterThread passes a UserAccount to Data.userRegister, stores the
 * returned text in result, and sends message 20 to ExamUserRegHandler, which reads result on the
 * main thread.
 */
package net.fenritro.android.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import net.fenritro.android.app.R;
import net.fenritro.android.app.bean.Data;
import net.fenritro.android.app.bean.UserAccount;

/**
 * 用户注册。
 */
public class Exam_User_Reg extends Activity {

	EditText usernameInput;
	EditText passwordInput;
	EditText mobileInput;
	EditText qqInput;
	EditText emailInput;
	Handler handler = new ExamUserRegHandler(this);
	/** 注册结果：“注册成功”或服务器的说明 */
	String result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		usernameInput = (EditText) findViewById(R.id.input_uname);
		passwordInput = (EditText) findViewById(R.id.input_password);
		mobileInput = (EditText) findViewById(R.id.input_mobile);
		qqInput = (EditText) findViewById(R.id.input_qq);
		emailInput = (EditText) findViewById(R.id.input_email);
		Button registerButton = (Button) findViewById(R.id.btn_register);
		registerButton.setOnClickListener(new RegisterClickListener(this));
		Button goBackButton = (Button) findViewById(R.id.register_btn_goback);
		goBackButton.setOnClickListener(new ExamUserRegCloseListener(this));
	}

	/** 是否含有多字节字符（如汉字） */
	boolean containsMultiByte(String text) {
		// Compares the encoded byte count with the char count in the platform default charset. For
		// example, "ab" gives 2 bytes and 2 chars, so false. "张" in UTF-8 gives 3 bytes and 1
		// char, so true.
		return text.getBytes().length != text.length();
	}

	/** 是否全为数字 */
	boolean isNumeric(String text) {
		// Only '0' to '9' pass. "12a" fails at index 2, and an empty string returns true because
		// the loop never runs.
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) < '0' || text.charAt(i) > '9') {
				return false;
			}
		}
		return true;
	}

	class RegisterThread extends Thread {
		private Handler handler;
		private UserAccount account;

		public RegisterThread(Handler handler, UserAccount account) {
			this.handler = handler;
			this.account = account;
		}

		@Override
		public void run() {
			// result is written before message 20 is sent, so the handler always reads this call's
			// answer.
			result = ((Data) getApplication()).userRegister(account);
			handler.sendEmptyMessage(20);
		}
	}
}
