/*
 * Main thread handler for UpdateDownloadTask messages. Message 0 closes the progress dialog and
 * shows a long error toast, 1 copies the shared progress and size texts into the dialog, and 2
 * closes the dialog and installs.
 */
package net.fenritro.android.app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateProgressHandler extends Handler {

	final UpdateChecker outer;

	UpdateProgressHandler(UpdateChecker updateChecker) {
		this.outer = updateChecker;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			outer.progressDialog.dismiss();
			Toast.makeText(outer.context, "无法下载安装文件，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
			break;
		case 1:
			outer.progressBar.setProgress(outer.progress);
			outer.progressText.setText(outer.downloadedText + "/" + outer.totalText);
			break;
		case 2:
			outer.progressDialog.dismiss();
			outer.installApk();
			break;
		default:
			break;
		}
	}
}
