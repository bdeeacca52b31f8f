/*
 * Receives VersionFetchThread's result on the main thread and decides whether to offer an update.
 * A what of 1 carries an AppVersion in obj, and any other value means the fetch failed.
 * manualCheck decides whether the dialog is closed here and whether a no-update or failure result
 * shows a message.
 */
package net.fenritro.android.app.ui;

import android.os.Handler;
import android.os.Message;

import net.fenritro.android.app.bean.AppVersion;

class UpdateCheckHandler extends Handler {

	private final boolean manualCheck;
	final UpdateChecker outer;

	UpdateCheckHandler(UpdateChecker updateChecker, boolean manualCheck) {
		this.outer = updateChecker;
		this.manualCheck = manualCheck;
	}

	public void handleMessage(Message msg) {
		// A result that arrives after an existing dialog has stopped showing is dropped.
		if (outer.dialog != null && !outer.dialog.isShowing())
			return;
		if (manualCheck && outer.dialog != null) {
			outer.dialog.dismiss();
			outer.dialog = null;
		}
		if (msg.what == 1) {
			outer.remoteVersion = (AppVersion) msg.obj;
			if (outer.remoteVersion != null)
				if (outer.currentVersion.compareTo(outer.remoteVersion.getVersionName()) < 0) {
					outer.downloadUrl = outer.remoteVersion.getDownloadUrl();
					outer.updateLog = outer.remoteVersion.getUpdateLog();
					outer.showUpdateDialog();
				} else
				if (manualCheck)
					outer.showResultMessage(0);
		} else
		if (manualCheck)
			outer.showResultMessage(1);
	}
}
