/*
 * Reads and writes the app's private preference file and classifies the active network. Strings
 * default to "" and flags to false. saveFlag stores the application's current yjModel value under
 * the given key. getNetworkType returns NET_WIFI, NET_2G or NET_OTHER.
 */
package net.fenritro.android.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import net.fenritro.android.app.bean.Data;

/**
 * 保存的设置与网络状态。
 */
public class Prefs {

	/** getNetworkType: no network, or a mobile network that is not 2G */
	public static final int NET_OTHER = 0;
	public static final int NET_WIFI = 4;
	public static final int NET_2G = 12;

	private static SharedPreferences prefs(Context context) {
		// All methods share the one private file jtiku, so keys from every screen sit in the same
		// namespace.
		return context.getSharedPreferences("jtiku", Context.MODE_PRIVATE);
	}

	/** "" when the key was never stored */
	public static String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously, so a value stored here can be read back right after.
		prefs(context).edit().putString(key, value).commit();
	}

	public static boolean getFlag(Context context, String key) {
		return prefs(context).getBoolean(key, false);
	}

	/** Stores the application's current setting under key (EXAM_YJMODEL: the night background). */
	public static void saveFlag(Context context, String key) {
		// The flag value always comes from Data.yjModel; only the key varies.
		Data data = (Data) context.getApplicationContext();
		prefs(context).edit().putBoolean(key, data.yjModel).commit();
	}

	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network returns NET_OTHER, the same value as a fast mobile network.
		if (info == null) {
			return NET_OTHER;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NET_WIFI;
		}
		// For example, EDGE gives NET_2G (12), while a mobile subtype not listed here falls
		// through to NET_OTHER (0).
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return NET_2G;
		default:
			return NET_OTHER;
		}
	}
}
