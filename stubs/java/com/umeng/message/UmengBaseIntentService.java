/*
 * Handles each intent on the IntentService worker thread; a body that fails to parse is logged and
 * dropped, and only go_custom clicks reach the click handler.
 */
package com.umeng.message;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.a.a_2;

import org.json.JSONObject;

/**
 * Stand-in for the Umeng push SDK: a message arrives as an intent whose extra "body" holds its
 * JSON. The intent goes first to b(Context, Intent), then to the message handler registered with
 * PushAgent. A notification posted here opens this service again with the extra "click", which
 * goes to the registered click handler.
 */
public abstract class UmengBaseIntentService extends IntentService {
	private static final String TAG = UmengBaseIntentService.class.getName();
	private static int notificationId;

	public UmengBaseIntentService() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		boolean click = intent.getBooleanExtra("click", false);
		if (!click) {
			b(this, intent);
		}
		String body = intent.getStringExtra("body");
		a_2 msg;
		try {
			msg = new a_2(new JSONObject(body));
		} catch (Exception e) {
			com.umeng.a.a.b.e(TAG, e.getMessage());
			return;
		}
		PushAgent agent = PushAgent.getInstance(this);
		if (click) {
			if ("go_custom".equals(msg.after_open)) {
				agent.getNotificationClickHandler().dealWithCustomAction(this, msg);
			}
		} else if ("custom".equals(msg.display_type)) {
			agent.getMessageHandler().dealWithCustomMessage(this, msg);
		} else {
			Notification notification = agent.getMessageHandler().getNotification(this, msg);
			// A fresh id serves as both the notification id and the PendingIntent request code, so
			// earlier notifications keep their own click intent.
			int id = ++notificationId;
			Intent clickIntent = new Intent(this, getClass()).putExtra("body", body)
					.putExtra("click", true);
			notification.contentIntent = PendingIntent.getService(this, id, clickIntent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(id,
					notification);
		}
	}

	/** The step every arriving message takes first: it is logged. */
	protected void b(Context context, Intent intent) {
		com.umeng.a.a.b.d(TAG, "message arrived: " + intent.getStringExtra("body"));
	}
}
