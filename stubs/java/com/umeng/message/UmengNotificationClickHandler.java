/*
 * Declares only dealWithCustomAction, which UmengBaseIntentService calls for go_custom clicks.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a_2;

/**
 * Stand-in for the Umeng push SDK: what a click on a message's notification does.
 */
public abstract class UmengNotificationClickHandler {
	public abstract void dealWithCustomAction(Context context, a_2 msg);
}
