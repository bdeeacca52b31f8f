/*
 * Builds a notification from the message's title and text, with icons looked up by resource name
 * in the app's package; the large icon is drawn into an ARGB bitmap at its intrinsic size.
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;

import com.umeng.message.a.a_2;

/**
 * Stand-in for the Umeng push SDK: what an arriving message does. A custom message goes to
 * dealWithCustomMessage; any other is shown as the notification getNotification builds.
 */
public abstract class UmengMessageHandler {
	public abstract void dealWithCustomMessage(Context context, a_2 msg);

	/** The plain notification: title, text and the default icons. */
	public Notification getNotification(Context context, a_2 msg) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setSmallIcon(getSmallIconId(context, msg));
		builder.setLargeIcon(getLargeIcon(context, msg));
		builder.setTicker(msg.l);
		builder.setContentTitle(msg.l);
		builder.setContentText(msg.m);
		builder.setAutoCancel(true);
		return builder.getNotification();
	}

	public Bitmap getLargeIcon(Context context, a_2 msg) {
		Drawable icon = context.getResources().getDrawable(
				iconId(context, "umeng_push_notification_default_large_icon"));
		Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(),
				icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		icon.draw(new Canvas(bitmap));
		return bitmap;
	}

	public int getSmallIconId(Context context, a_2 msg) {
		return iconId(context, "umeng_push_notification_default_small_icon");
	}

	private int iconId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable",
				context.getPackageName());
	}
}
