/*
 * Click handler that closes the Exam_Setting screen by finishing the activity passed to its
 * constructor.
 */
package net.fenritro.android.app.ui;

import android.view.View;

class SettingCloseListener implements View.OnClickListener {

	final Exam_Setting outer;

	SettingCloseListener(Exam_Setting activity) {
		this.outer = activity;
	}

	public void onClick(View v) {
		outer.finish();
	}
}
