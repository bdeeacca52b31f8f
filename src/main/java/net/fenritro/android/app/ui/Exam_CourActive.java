/*
 * Course activation screen. onCreate shows the account email and wires the buttons, then starts
 * StatusThread. StatusThread asks Data whether this machine is already active for the current
 * class, and ActivateThread sends the typed code. Each thread stores its answer in a shared field
 * (isActive or activeResult) before it posts a runnable through the main-thread handler, and that
 * runnable reads the field back.
 */
package net.fenritro.android.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.fenritro.android.app.R;
import net.fenritro.android.app.bean.Data;

/**
 * 课程激活：本机的激活状态与激活码
 */
public class Exam_CourActive extends BaseActivity {

	Data data;
	/**
	 * Created along with the activity on the main thread, so runnables posted to it by either
	 * worker thread run on the UI thread.
	 */
	Handler handler = new Handler();
	/**
	 * Stays false until StatusThread overwrites it. ExamCourActiveStatusRunnable is posted only
	 * after that write.
	 */
	boolean isActive = false;
	/**
	 * Empty until ActivateThread stores the result of Data.activateCourse.
	 */
	String activeResult = "";
	EditText codeInput;
	Button activeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_courseactive);
		data = (Data) getApplication();
		((TextView) findViewById(R.id.txt_activecname)).setText(data.getEmail());
		codeInput = (EditText) findViewById(R.id.txt_activecode);
		activeButton = (Button) findViewById(R.id.btn_Actvie);
		activeButton.setOnClickListener(new CourActiveActivateListener(this));
		findViewById(R.id.active_paper_goback).setOnClickListener(new CourActiveCloseListener(this));
		// The status check starts on every onCreate, so a recreated screen asks again.
		new StatusThread(handler).start();
	}

	/**
	 * 查询本机是否已激活当前课程
	 */
	class StatusThread extends Thread {

		private Handler handler;

		StatusThread(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void run() {
			isActive = data.checkMachineActive(data.getUserName(), data.getMachineId(), data.getClassId());
			// Posted only after isActive is assigned, so the runnable always sees this check's
			// answer.
			handler.post(new ExamCourActiveStatusRunnable(Exam_CourActive.this));
		}
	}

	/**
	 * 用输入的激活码激活当前课程
	 */
	class ActivateThread extends Thread {

		private Handler handler;

		ActivateThread(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void run() {
			// The code is read from the input when the thread runs, not when it is created.
			activeResult = data.activateCourse(data.getUserName(), data.getMachineId(),
					codeInput.getText().toString(), data.getClassId());
			handler.post(new ExamCourActiveActivateRunnable(Exam_CourActive.this));
		}
	}
}
