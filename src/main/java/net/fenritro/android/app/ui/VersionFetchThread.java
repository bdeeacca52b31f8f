package net.fenritro.android.app.ui;

import android.os.Handler;
import android.os.Message;

import net.fenritro.android.app.ExamApplication;
import net.fenritro.android.app.bean.AppVersion;

class VersionFetchThread extends Thread {

	private final Handler handler;
	final UpdateChecker outer;

	VersionFetchThread(UpdateChecker updatechecker, Handler handler1) {
		this.outer = updatechecker;
		handler = handler1;
	}

	public void run() {
		Message message = new Message();
		AppVersion appversion = null;
		try {
			appversion = ExamApplication.fetchVersionInfo();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		message.what = appversion != null ? 1 : 0;
		message.obj = appversion;
		handler.sendMessage(message);
	}
}
