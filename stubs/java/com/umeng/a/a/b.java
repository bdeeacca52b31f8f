/*
 * Each call goes to android.util.Log; e logs a null message as "null".
 */
package com.umeng.a.a;

import android.util.Log;

/**
 * Stand-in for the Umeng push SDK: its log lines.
 */
public class b {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
