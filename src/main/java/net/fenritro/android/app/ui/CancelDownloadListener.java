package net.fenritro.android.app.ui;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnCancelListener {

	final UpdateChecker outer;

	CancelDownloadListener(UpdateChecker updatechecker) {
		this.outer = updatechecker;
	}

	public void onCancel(DialogInterface dialoginterface) {
		dialoginterface.dismiss();
		outer.cancelled = true;
	}
}
