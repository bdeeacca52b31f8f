package net.fenritro.android.app.ui;

import android.view.View;

class SettingCloseListener implements View.OnClickListener {

	final Exam_Setting outer;

	SettingCloseListener(Exam_Setting exam_setting) {
		this.outer = exam_setting;
	}

	public void onClick(View view) {
		outer.finish();
	}
}
