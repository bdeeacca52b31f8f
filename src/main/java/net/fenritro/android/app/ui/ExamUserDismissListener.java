package net.fenritro.android.app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import net.fenritro.android.app.TabHostContent;

class ExamUserDismissListener implements DialogInterface.OnClickListener {

	final Exam_User owner;

	ExamUserDismissListener(Exam_User owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		Activity mActivityParent = this.owner.getParent();
		if ((mActivityParent != null)
				&& ((mActivityParent instanceof TabHostContent))) {
			this.owner.finish();
			((TabHostContent) mActivityParent).exitApp();
		}
	}

}
