package net.fenritro.android.app.ui;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {

	final UpdateChecker outer;

	DismissDialogListener2(UpdateChecker updatechecker) {
		this.outer = updatechecker;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
