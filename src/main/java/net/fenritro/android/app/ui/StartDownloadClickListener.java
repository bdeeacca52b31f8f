/*
 * Positive button of the update dialog: it closes that dialog and then starts the download, with
 * its progress dialog, through UpdateChecker.
 */
package net.fenritro.android.app.ui;

import android.content.DialogInterface;

class StartDownloadClickListener implements DialogInterface.OnClickListener {

	final UpdateChecker outer;

	StartDownloadClickListener(UpdateChecker updateChecker) {
		this.outer = updateChecker;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		outer.startDownload();
	}
}
