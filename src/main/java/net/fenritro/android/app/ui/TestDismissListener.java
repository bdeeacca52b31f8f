package net.fenritro.android.app.ui;

import android.content.DialogInterface;

class TestDismissListener implements android.content.DialogInterface.OnClickListener {

	final Exam_Test outer;

	TestDismissListener(Exam_Test exam_test) {
		this.outer = exam_test;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
