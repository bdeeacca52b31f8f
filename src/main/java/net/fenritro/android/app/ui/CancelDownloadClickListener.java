package net.fenritro.android.app.ui;

import android.content.DialogInterface;

class CancelDownloadClickListener implements DialogInterface.OnClickListener {

	final UpdateChecker outer;

	CancelDownloadClickListener(UpdateChecker updatechecker) {
		this.outer = updatechecker;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		outer.cancelled = true;
	}
}
