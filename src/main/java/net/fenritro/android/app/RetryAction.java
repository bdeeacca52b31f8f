/*
 * Wraps a JSON or XML parse failure in one checked exception type, so callers handle both the same
 * way and show one short toast.
 */
package net.fenritro.android.app;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A failed load: the server's data could not be read. The screen shows it and the user may try
 * again (pull to refresh).
 */
public class RetryAction extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Private, so only the two factory methods create it and the cause is always one of those two
	 * kinds.
	 */
	private RetryAction(Exception cause) {
		super(cause);
	}

	public static RetryAction fromJson(JSONException e) {
		return new RetryAction(e);
	}

	public static RetryAction fromXml(XmlPullParserException e) {
		return new RetryAction(e);
	}

	public void showError(Context context) {
		Toast.makeText(context, R.string.xml_parser_failed, Toast.LENGTH_SHORT).show();
	}
}
