/*
 * The "more" tab: a fully expanded menu with three groups (course, sync, other). Group and child
 * clicks go to their listeners, and MoreMenuItemListener is handed clicks as onResult(group,
 * child) positions. The two sync threads call Data and then send message 145 to MoreSyncHandler,
 * which runs on the main thread. The back key asks before it exits.
 */
package net.fenritro.android.app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import java.util.ArrayList;

import net.fenritro.android.app.R;
import net.fenritro.android.app.adapter.ExpandableMenuAdapter;
import net.fenritro.android.app.bean.Data;
import net.fenritro.android.app.bean.TextSpan;
import net.fenritro.android.app.widget.LoadingDialog;

public class Exam_More extends BaseActivity {

	ResultListener listener;
	Handler handler;
	LoadingDialog actionDialog;
	Data data;
	UpdateChecker updateChecker;

	/**
	 * 菜单项被点击：group 分组，child 分组内的位置
	 */
	interface ResultListener {
		void onResult(int group, int child);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_more);
		data = (Data) getApplication();
		updateChecker = UpdateChecker.getInstance();
		// Receives message 145 from both ExamDetailSyncThread and CourseSyncThread, so one handler
		// serves either sync.
		handler = new MoreSyncHandler(this);
		listener = new MoreMenuItemListener(this);

		// groups and children are parallel lists, and the order of the entries is the position
		// scheme that onResult receives. For example, group 1, child 0 is 同步试题 and group 2, child
		// 3 is 关于.
		ArrayList<String> groups = new ArrayList<String>();
		ArrayList<ArrayList<TextSpan>> children = new ArrayList<ArrayList<TextSpan>>();
		groups.add("课程");
		children.add(items(new String[] { "切换课程", "课程激活", "检查更新" },
				new int[] { R.drawable.qiehuan_more, R.drawable.active_more, R.drawable.update_more }));
		groups.add("同步");
		children.add(items(new String[] { "同步试题", "同步课程" },
				new int[] { R.drawable.syn_more, R.drawable.syn_more }));
		groups.add("其他");
		children.add(items(new String[] { "意见反馈", "设置", "版本更新", "关于" },
				new int[] { R.drawable.fankui_more, R.drawable.setup_more, R.drawable.update_more, R.drawable.about_more }));

		ExpandableListView menuList = (ExpandableListView) findViewById(R.id.exp_more_ListView);
		menuList.setAdapter(new ExpandableMenuAdapter(this, groups, children));
		// Every group is expanded from the start, so all menu entries are visible without a tap.
		for (int i = 0; i < groups.size(); i++) {
			menuList.expandGroup(i);
		}
		menuList.setOnGroupClickListener(new MoreGroupClickListener(this));
		menuList.setOnChildClickListener(new MoreChildClickListener(this));
	}

	/**
	 * Builds one TextSpan per label, with id equal to its index and icons[i] as its icon. icons
	 * must be at least as long as texts, otherwise icons[i] throws ArrayIndexOutOfBoundsException.
	 */
	private ArrayList<TextSpan> items(String[] texts, int[] icons) {
		ArrayList<TextSpan> items = new ArrayList<TextSpan>();
		for (int i = 0; i < texts.length; i++) {
			TextSpan item = new TextSpan(i, texts[i]);
			item.setIconId(icons[i]);
			items.add(item);
		}
		return items;
	}

	/**
	 * 同步当前试卷的试题
	 */
	class ExamDetailSyncThread extends Thread {

		private Handler handler;
		private String courseId;
		private String userName;
		private String examId;
		private String code;

		ExamDetailSyncThread(Handler handler, String courseId, String userName, String examId, String code) {
			this.handler = handler;
			this.courseId = courseId;
			this.userName = userName;
			this.examId = examId;
			this.code = code;
		}

		@Override
		public void run() {
			// The arguments are passed in a different order from the constructor: courseId,
			// examId, userName, code.
			data.syncExamDetail(Exam_More.this, courseId, examId, userName, code);
			// Sent once syncExamDetail returns. The same code 145 is used by the course sync, so
			// the handler cannot tell the two apart.
			handler.sendEmptyMessage(145);
		}
	}

	/**
	 * 同步课程目录
	 */
	class CourseSyncThread extends Thread {

		private Handler handler;

		CourseSyncThread(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void run() {
			data.syncCourses(Exam_More.this);
			// Reports through the same message code as the exam sync.
			handler.sendEmptyMessage(145);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result;

		switch (keyCode) {

		// The back key is consumed and replaced by a confirm dialog. The activity finishes only
		// through MoreExitDialogListener.
		case KeyEvent.KEYCODE_BACK:

			showExitDialog();
			result = true;
			break;

		default:

			result = super.onKeyDown(keyCode, event);
			break;

		}

		return result;

	}

	public void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("退出");
		builder.setMessage("确定要退出？");
		builder.setPositiveButton("确定", new MoreExitDialogListener(this));
		// A null listener still closes the dialog and does nothing else.
		builder.setNegativeButton("取消", null);
		builder.show();
	}
}
