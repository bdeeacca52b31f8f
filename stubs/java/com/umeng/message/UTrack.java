/*
 * Each getInstance call makes a new object, and trackMsgClick writes only to local preferences.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a_2;

/**
 * Stand-in for the Umeng push SDK: keeps the message clicks it is told of (message id → time of
 * the click) in the shared preferences file "umeng_push_track".
 */
public class UTrack {
	private final Context context;

	private UTrack(Context context) {
		this.context = context;
	}

	public static UTrack getInstance(Context context) {
		return new UTrack(context.getApplicationContext());
	}

	public void trackMsgClick(a_2 msg) {
		context.getSharedPreferences("umeng_push_track", Context.MODE_PRIVATE).edit()
				.putLong(msg.msg_id, System.currentTimeMillis()).commit();
	}
}
