package net.fenritro.android.app.ui;

import android.content.DialogInterface;

class TestConfirmListener implements android.content.DialogInterface.OnClickListener {

	final Exam_Test outer;

	TestConfirmListener(Exam_Test exam_test) {
		this.outer = exam_test;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		if (i == DialogInterface.BUTTON_POSITIVE) {
			outer.defaultState = 2;
			outer.showAnswerSheet(outer.defaultState);
		}
	}
}
