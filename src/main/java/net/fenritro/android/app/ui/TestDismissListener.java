/*
 * Dialog button handler for Exam_Test that only dismisses the dialog and leaves the test state
 * unchanged, whichever button was pressed.
 */
package net.fenritro.android.app.ui;

import android.content.DialogInterface;

class TestDismissListener implements DialogInterface.OnClickListener {

	final Exam_Test outer;

	TestDismissListener(Exam_Test activity) {
		this.outer = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
