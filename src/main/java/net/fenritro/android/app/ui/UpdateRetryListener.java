package net.fenritro.android.app.ui;

import android.content.DialogInterface;

class UpdateRetryListener implements DialogInterface.OnClickListener {

	final UpdateChecker outer;

	UpdateRetryListener(UpdateChecker updatechecker) {
		this.outer = updatechecker;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		outer.startDownload();
	}
}
