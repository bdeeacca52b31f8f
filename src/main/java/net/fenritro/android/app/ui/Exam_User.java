/*
 * User centre. onResume reads the stored user name and shows either the login/register layout or
 * the name with a logout button. It then starts ExamUserMenuLoader on a worker thread each time,
 * which fills users for refreshRunnable to set on the list through handler. Login, register and
 * logout each go to their own listener, and the back key asks before it exits.
 */
package net.fenritro.android.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.fenritro.android.app.R;
import net.fenritro.android.app.adapter.UserAdapter;
import net.fenritro.android.app.bean.NamedCount;
import net.fenritro.android.app.util.Prefs;

/**
 * 用户中心：登录或注册，已登录时显示用户名和注销；下面是我的试卷数。
 */
public class Exam_User extends Activity {

	/**
	 * Exactly one of loginLayout and userInfoLayout is visible after each onResume.
	 */
	View loginLayout;//未登录时的登录、注册
	View userInfoLayout;//已登录时的用户名、注销
	private TextView loginName;
	ListView userList;
	UserAdapter userAdapter;
	List<NamedCount> users;
	/**
	 * Created with the activity on the main thread, so refreshRunnable posted here touches the
	 * list on the UI thread.
	 */
	Handler handler = new Handler();
	/**
	 * One instance is created per activity and reused for every refresh.
	 */
	Runnable refreshRunnable = new ExamUserListSetter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_user);
		loginLayout = findViewById(R.id.exam_loginLay);
		userInfoLayout = findViewById(R.id.exam_userInfo);
		loginName = (TextView) findViewById(R.id.exam_loginname);
		userList = (ListView) findViewById(R.id.exam_user_lv);
		Button loginButton = (Button) findViewById(R.id.exam_user_login);
		loginButton.setOnClickListener(new ExamUserLoginOpener(this));
		Button registerButton = (Button) findViewById(R.id.exam_user_register);
		registerButton.setOnClickListener(new ExamUserRegOpener(this));
		Button exitButton = (Button) findViewById(R.id.exam_user_exit);
		exitButton.setOnClickListener(new ExamUserLogoutListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 登录、注册页返回后也经过这里
		String userName = Prefs.getString(this, "EXAM_USERNAME");
		// Prefs.getString returns "" for a key that was never stored, so an empty name means no
		// logged-in user and equals() never sees null.
		if (userName.equals("")) {
			userInfoLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
		} else {
			loginName.setText(userName);
			loginLayout.setVisibility(View.GONE);
			userInfoLayout.setVisibility(View.VISIBLE);
		}
		// A new loader thread starts on every resume, including return from the login or register
		// screen, so the counts follow the current login state.
		new Thread(new ExamUserMenuLoader(this)).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and shows the exit dialog. Every other key goes to Activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("退出");
		builder.setMessage("确定要退出？");
		builder.setPositiveButton("确定", new ExamUserDismissListener(this));
		builder.setNegativeButton("取消", null);
		builder.show();
	}
}
