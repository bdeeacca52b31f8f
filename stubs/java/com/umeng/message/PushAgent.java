/*
 * In this stub, getInstance ignores its context and returns one shared object, onAppStart only
 * logs, and the handlers are only stored for UmengBaseIntentService.
 */
package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK: holds the handlers the app registers for arriving messages and
 * for clicks on their notifications.
 */
public class PushAgent {
	private static final String TAG = PushAgent.class.getName();
	private static final PushAgent instance = new PushAgent();

	private UmengMessageHandler messageHandler;
	private UmengNotificationClickHandler notificationClickHandler;

	public static PushAgent getInstance(Context context) {
		return instance;
	}

	public void onAppStart() {
		com.umeng.a.a.b.d(TAG, "onAppStart");
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public UmengMessageHandler getMessageHandler() {
		return messageHandler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		notificationClickHandler = handler;
	}

	public UmengNotificationClickHandler getNotificationClickHandler() {
		return notificationClickHandler;
	}
}
