package net.fenritro.android.app.ui;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {

	final UpdateChecker outer;

	DismissDialogListener2(UpdateChecker updateChecker) {
		this.outer = updateChecker;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
