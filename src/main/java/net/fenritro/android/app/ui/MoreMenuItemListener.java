package net.fenritro.android.app.ui;

import android.content.Intent;

import net.fenritro.android.app.CourSel;
import net.fenritro.android.app.widget.LoadingDialog;

class MoreMenuItemListener implements Exam_More.ResultListener {

	final Exam_More outer;

	MoreMenuItemListener(Exam_More exam_more) {
		this.outer = exam_more;
	}

	@Override
	public void onResult(int i, int j) {
		if (i == 0) {
			switch (j) {
			case 0:
				Intent intent = new Intent(outer, CourSel.class);
				outer.startActivityForResult(intent, 1);
				break;

			case 1:
				Intent intent2 = new Intent(outer, Exam_CourActive.class);
				outer.startActivity(intent2);
				break;

			case 2:
				outer.shareService.checkUpdate(outer, false);
				break;
			}
		} else if (i == 1) {
			switch (j) {
			case 0:
				outer.actionDialog = LoadingDialog.createDialog(outer);
				outer.actionDialog.show();
				outer.new ExamDetailSyncThread(outer.handler, String.valueOf(outer.data
						.getCourseId()), outer.data.getUserName(), String
						.valueOf(outer.data.getExamId()), outer.data.getCode()).start();
				break;

			case 1:
				outer.actionDialog = LoadingDialog.createDialog(outer);
				outer.actionDialog.show();
				outer.new CourseSyncThread(outer.handler).start();
				break;
			}
		} else if (i == 2) {
			switch (j) {
			case 0:
				Intent intent1 = new Intent(outer, Exam_FeedBack.class);
				outer.startActivity(intent1);
				break;

			case 1:
				Intent intent3 = new Intent(outer, Exam_Setting.class);
				outer.startActivity(intent3);
				break;

			case 2:
				UpdateChecker.getInstance().checkUpdate(outer, true);
				break;

			case 3:
				Intent intent4 = new Intent(outer, About.class);
				outer.startActivity(intent4);
				break;
			}
		}
	}
}
