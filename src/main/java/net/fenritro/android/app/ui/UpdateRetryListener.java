package net.fenritro.android.app.ui;

import android.content.DialogInterface;

class UpdateRetryListener implements DialogInterface.OnClickListener {

	final UpdateChecker outer;

	UpdateRetryListener(UpdateChecker updateChecker) {
		this.outer = updateChecker;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		outer.startDownload();
	}
}
