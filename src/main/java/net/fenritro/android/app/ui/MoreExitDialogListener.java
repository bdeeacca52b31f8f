package net.fenritro.android.app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import net.fenritro.android.app.TabHostContent;

class MoreExitDialogListener implements DialogInterface.OnClickListener {

	final Exam_More outer;

	MoreExitDialogListener(Exam_More exam_more) {
		this.outer = exam_more;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		Activity activity = outer.getParent();
		if (activity != null && (activity instanceof TabHostContent)) {
			outer.finish();
			((TabHostContent) activity).showHome();
		}
	}
}
