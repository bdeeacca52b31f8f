/*
 * Runnable that reports a push message click through Umeng's UTrack, then shows the message's s
 * text in a long Toast.
 */
package net.fenritro.android.app.bean;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;
import com.umeng.message.a.a_2;

class ClickTrackTask implements Runnable {
	/**
	 * Kept so that run can reach the handler's application and use its context for UTrack.
	 */
	final CustomMessageHandler handler;
	
	ClickTrackTask(CustomMessageHandler handler, final a_2 msg,
			final Context context) {
		this.handler = handler;
		this.message = msg;
		this.context = context;
	}

	private final a_2 message;
	private final Context context;

	@Override
	public void run() {
		UTrack.getInstance(
				handler.application.getApplicationContext())
				.trackMsgClick(message);
		Toast.makeText(context, message.s, Toast.LENGTH_LONG)
				.show();
	}
}
