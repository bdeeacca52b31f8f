/*
 * Maps a group and child position from Exam_More's menu to one action. Groups 0, 1 and 2 each have
 * their own switch, and positions outside the listed cases do nothing. An action launches another
 * activity, runs an update check, or shows a loading dialog and starts a sync thread that reports
 * to the activity's handler.
 */
package net.fenritro.android.app.ui;

import android.content.Intent;

import net.fenritro.android.app.CourSel;
import net.fenritro.android.app.widget.LoadingDialog;

class MoreMenuItemListener implements Exam_More.ResultListener {

	final Exam_More outer;

	MoreMenuItemListener(Exam_More activity) {
		this.outer = activity;
	}

	@Override
	public void onResult(int group, int child) {
		if (group == 0) {
			switch (child) {
			case 0:
				Intent courseIntent = new Intent(outer, CourSel.class);
				// Started for a result with request code 1, so CourSel's reply comes back to
				// Exam_More.
				outer.startActivityForResult(courseIntent, 1);
				break;

			case 1:
				Intent activateIntent = new Intent(outer, Exam_CourActive.class);
				outer.startActivity(activateIntent);
				break;

			case 2:
				// Uses the activity's own updateChecker with false, unlike group 2 child 2, which
				// uses UpdateChecker.getInstance() with true.
				outer.updateChecker.checkUpdate(outer, false);
				break;
			}
		} else if (group == 1) {
			switch (child) {
			case 0:
				// actionDialog is stored on the activity so that MoreSyncHandler can cancel it
				// when the sync reports message 145.
				outer.actionDialog = LoadingDialog.createDialog(outer);
				outer.actionDialog.show();
				// Course id and exam id are passed as strings, along with the user name and code,
				// all taken from the activity's data.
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
		} else if (group == 2) {
			switch (child) {
			case 0:
				Intent feedbackIntent = new Intent(outer, Exam_FeedBack.class);
				outer.startActivity(feedbackIntent);
				break;

			case 1:
				Intent settingIntent = new Intent(outer, Exam_Setting.class);
				outer.startActivity(settingIntent);
				break;

			case 2:
				UpdateChecker.getInstance().checkUpdate(outer, true);
				break;

			case 3:
				Intent aboutIntent = new Intent(outer, About.class);
				outer.startActivity(aboutIntent);
				break;
			}
		}
	}
}
