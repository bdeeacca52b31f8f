/*
 * Background thread that fetches version info and posts exactly one message to the given handler.
 * On success it sends what 1 with the AppVersion in obj; when the fetch throws or returns null, it
 * sends what 0 with a null obj.
 */
package net.fenritro.android.app.ui;

import android.os.Handler;
import android.os.Message;

import net.fenritro.android.app.ExamApplication;
import net.fenritro.android.app.bean.AppVersion;

class VersionFetchThread extends Thread {

	private final Handler handler;
	final UpdateChecker outer;

	VersionFetchThread(UpdateChecker updateChecker, Handler handler) {
		this.outer = updateChecker;
		this.handler = handler;
	}

	public void run() {
		Message message = new Message();
		AppVersion version = null;
		try {
			// Any exception is caught and printed, so a failure always reaches the handler as
			// message 0.
			version = ExamApplication.fetchVersionInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		message.what = version != null ? 1 : 0;
		message.obj = version;
		handler.sendMessage(message);
	}
}
