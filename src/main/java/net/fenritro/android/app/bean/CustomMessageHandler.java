/*
 * Umeng message handler that builds notifications and handles custom messages. A message whose y
 * field is 1 gets a notification laid out with R.layout.notification_view, and any other value
 * falls back to the SDK's default. Custom messages are handed to ClickTrackTask on the
 * application's main looper.
 */
package net.fenritro.android.app.bean;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.a.a_2;

import net.fenritro.android.app.R;

class CustomMessageHandler extends UmengMessageHandler {
	final Data application;

	CustomMessageHandler(Data app) {
		this.application = app;
	}

	/**
	 * 此处为开发者自定义的消息通知栏时需要实现的接口
	 */
	@Override
	public Notification getNotification(Context context,
			a_2 msg) {
		// Only the value 1 takes the custom layout, where fields l and m fill the title and text
		// views and the SDK supplies both icons.
		switch (msg.y) {
		case 1: // 开发者可以根据不同消息设置不同样式
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					context);
			RemoteViews myNotificationView = new RemoteViews(
					context.getPackageName(), R.layout.notification_view);
			myNotificationView.setTextViewText(R.id.notification_title,
					msg.l);
			myNotificationView.setTextViewText(R.id.notification_text,
					msg.m);
			myNotificationView.setImageViewBitmap(
					R.id.notification_large_icon, getLargeIcon(context, msg));
			myNotificationView.setImageViewResource(R.id.notification_small_icon,
					getSmallIconId(context, msg));
			builder.setContent(myNotificationView);
			// Auto-cancel removes the notification once the user taps it.
			builder.setAutoCancel(true);
			Notification mNotification = builder.getNotification();
			// 显式设置自定义视图
			mNotification.contentView = myNotificationView;
			return mNotification;
		default:
			// 其余类型按SDK默认样式处理
			return super.getNotification(context, msg);
		}
	}

	@Override
	public void dealWithCustomMessage(final Context context,
			final a_2 msg) {
		// Posting to the application's main looper makes ClickTrackTask, and the Toast it shows,
		// run on that looper's thread rather than the caller's.
		new Handler(application.getMainLooper()).post(new ClickTrackTask(this,
				msg, context));
	}
}
