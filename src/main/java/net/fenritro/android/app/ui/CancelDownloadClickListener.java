/*
 * Dialog button handler that dismisses the dialog and sets UpdateChecker's shared cancelled flag,
 * which UpdateDownloadTask checks after each chunk it writes.
 */
package net.fenritro.android.app.ui;

import android.content.DialogInterface;

class CancelDownloadClickListener implements DialogInterface.OnClickListener {

	final UpdateChecker outer;

	CancelDownloadClickListener(UpdateChecker updateChecker) {
		this.outer = updateChecker;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		outer.cancelled = true;
	}
}
