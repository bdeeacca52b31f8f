package net.fenritro.android.app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import net.fenritro.android.app.TabHostContent;

class ExamUserDismissListener implements DialogInterface.OnClickListener {

	final Exam_User outer;

	ExamUserDismissListener(Exam_User outer) {
		this.outer = outer;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		Activity mActivityParent = this.outer.getParent();
		if ((mActivityParent != null)
				&& ((mActivityParent instanceof TabHostContent))) {
			this.outer.finish();
			((TabHostContent) mActivityParent).exitApp();
		}
	}

}
