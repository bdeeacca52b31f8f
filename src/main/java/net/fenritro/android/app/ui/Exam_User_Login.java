/*
 * Login screen. ExamUserLoginSubmitListener starts a LoginThread. The thread calls Data.userLogin,
 * copies status, info and key from the JSON reply into the activity's fields, and then sends
 * message 20 to ExamUserLoginHandler. The handler reads those fields on the main thread.
 */
package net.fenritro.android.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import org.json.JSONObject;

import net.fenritro.android.app.R;
import net.fenritro.android.app.bean.Data;

/**
 * 用户登录。
 */
public class Exam_User_Login extends Activity {

	EditText usernameInput;
	EditText passwordInput;
	Data data;
	/**
	 * Created with the activity on the main thread, so message 20 is handled on the UI thread.
	 */
	Handler handler = new ExamUserLoginHandler(this);
	/** 登录结果：status 0 为成功，info 为服务器的说明，key 为用户 key */
	int status;
	String info;
	String key;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		data = (Data) getApplication();
		usernameInput = (EditText) findViewById(R.id.edit_uname);
		passwordInput = (EditText) findViewById(R.id.edit_password);
		Button loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(new ExamUserLoginSubmitListener(this));
		Button goBackButton = (Button) findViewById(R.id.ulogin_btn_goback);
		goBackButton.setOnClickListener(new ExamUserLoginCloseListener(this));
	}

	class LoginThread extends Thread {
		private Handler handler;
		private String name;
		private String password;

		public LoginThread(Handler handler, String name, String password) {
			this.handler = handler;
			this.name = name;
			this.password = password;
		}

		@Override
		public void run() {
			// On a worker thread, because userLogin does the network request.
			JSONObject result = data.userLogin(name, password);
			// The fields are read in order. A null result throws at getInt, before anything is
			// set. A reply with status and info but no key has both overwritten in the catch, so
			// it ends as -1 and 登录失败.
			try {
				status = result.getInt("status");
				info = result.getString("info");
				key = result.getString("key");
			} catch (Exception e) {
				// 无响应或响应不完整
				e.printStackTrace();
				status = -1;
				info = "登录失败";
			}
			// Sent only after the three fields are written, whichever path was taken.
			handler.sendEmptyMessage(20);
		}
	}
}
