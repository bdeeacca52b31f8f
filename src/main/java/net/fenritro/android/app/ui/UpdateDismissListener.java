/*
 * Button listener for the update dialogs that only closes the dialog and leaves UpdateChecker
 * untouched.
 */
package net.fenritro.android.app.ui;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnClickListener {

	final UpdateChecker outer;

	UpdateDismissListener(UpdateChecker updateChecker) {
		this.outer = updateChecker;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
