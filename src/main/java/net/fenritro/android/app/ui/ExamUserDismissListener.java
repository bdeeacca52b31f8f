/*
 * Handles a button click in a dialog shown over Exam_User: it always closes the dialog, and only
 * when Exam_User runs inside a TabHostContent parent does it finish Exam_User and ask that parent
 * to exit the app.
 */
package net.fenritro.android.app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import net.fenritro.android.app.TabHostContent;

class ExamUserDismissListener implements DialogInterface.OnClickListener {

	final Exam_User outer;

	ExamUserDismissListener(Exam_User outer) {
		this.outer = outer;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Activity parent = this.outer.getParent();
		// With no parent, or a parent of another type, the click only dismisses the dialog and the
		// activity stays open.
		if ((parent != null)
				&& ((parent instanceof TabHostContent))) {
			this.outer.finish();
			((TabHostContent) parent).exitApp();
		}
	}

}
