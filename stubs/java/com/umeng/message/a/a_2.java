/*
 * Missing fields read as empty strings or 0 through optString and optInt; only a missing or
 * non-object "body" throws.
 */
package com.umeng.message.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Umeng push SDK: one push message, read from the JSON it arrives as:
 * {"msg_id", "display_type" ("custom" or "notification"), "body": {"title", "text", "custom",
 * "builder_id", "after_open"}}.
 */
public class a_2 {
	public final String msg_id;
	public final String display_type;
	/** builder id */
	public final int y;
	/** title */
	public final String l;
	/** text */
	public final String m;
	/** custom content */
	public final String s;
	/** what a click on its notification does ("go_custom": the click handler's custom action) */
	public final String after_open;

	public a_2(JSONObject json) throws JSONException {
		JSONObject body = json.getJSONObject("body");
		msg_id = json.optString("msg_id");
		display_type = json.optString("display_type");
		y = body.optInt("builder_id");
		l = body.optString("title");
		m = body.optString("text");
		s = body.optString("custom");
		after_open = body.optString("after_open");
	}
}
