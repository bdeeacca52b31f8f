/*
 * Exit dialog handler for Exam_More. Any button dismisses the dialog, and when the activity is
 * hosted in a TabHostContent it finishes and asks the host to show home.
 */
package net.fenritro.android.app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import net.fenritro.android.app.TabHostContent;

class MoreExitDialogListener implements DialogInterface.OnClickListener {

	final Exam_More outer;

	MoreExitDialogListener(Exam_More activity) {
		this.outer = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Activity activity = outer.getParent();
		// Without a TabHostContent parent, only the dismiss happens and the activity stays open.
		if (activity != null && (activity instanceof TabHostContent)) {
			outer.finish();
			((TabHostContent) activity).showHome();
		}
	}
}
