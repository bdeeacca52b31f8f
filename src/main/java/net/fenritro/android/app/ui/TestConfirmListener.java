/*
 * Confirmation dialog handler for Exam_Test. Every button dismisses the dialog, and only the
 * positive button sets defaultState to 2 and shows the answer sheet in that state.
 */
package net.fenritro.android.app.ui;

import android.content.DialogInterface;

class TestConfirmListener implements DialogInterface.OnClickListener {

	final Exam_Test outer;

	TestConfirmListener(Exam_Test activity) {
		this.outer = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			outer.defaultState = 2;
			outer.showAnswerSheet(outer.defaultState);
		}
	}
}
