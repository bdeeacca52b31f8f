/*
 * Parses the update server's version XML into one object holding the version name, download link
 * and change log. Parse errors become RetryAction so the screen can offer a retry.
 */
package net.fenritro.android.app.bean;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import net.fenritro.android.app.RetryAction;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The version the update server offers, read from its AppVersion.xml.
 */
public class AppVersion {

	private String versionName;
	private String downloadUrl;
	private String updateLog;

	public String getVersionName() {
		return versionName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getUpdateLog() {
		return updateLog;
	}

	/**
	 * 解析版本信息XML，输入流在结束时关闭
	 * 
	 * @throws IOException
	 * @throws RetryAction
	 */
	public static AppVersion parse(InputStream is) throws IOException, RetryAction {
		// Stays null if no update element appears, and null is then returned to the caller.
		AppVersion result = null;

		XmlPullParser parser = Xml.newPullParser();

		try {
			parser.setInput(is, "UTF-8");
			int type = parser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				String tag = parser.getName();
				if (type == XmlPullParser.START_TAG) {
					if (tag.equalsIgnoreCase("update")) {
						result = new AppVersion();
					} else if (result != null) {
						if (tag.equalsIgnoreCase("version")) {
							result.versionName = parser.nextText();
						} else if (tag.equalsIgnoreCase("url")) {
							result.downloadUrl = parser.nextText();
						} else if (tag.equalsIgnoreCase("log")) {
							result.updateLog = parser.nextText();
						}
					}
				}
				type = parser.next();
			}
		} catch (XmlPullParserException e) {
			throw RetryAction.fromXml(e);
		} finally {
			// Closes the stream on every path, including when a parse error is rethrown as
			// RetryAction.
			is.close();
		}
		return result;
	}
}
