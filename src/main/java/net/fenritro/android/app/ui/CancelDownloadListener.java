/*
 * Dialog cancel handler that does the same as the button handler: it dismisses the dialog and
 * raises UpdateChecker's cancelled flag, so the download loop stops.
 */
package net.fenritro.android.app.ui;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnCancelListener {

	final UpdateChecker outer;

	CancelDownloadListener(UpdateChecker updateChecker) {
		this.outer = updateChecker;
	}

	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		outer.cancelled = true;
	}
}
