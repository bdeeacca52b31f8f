/*
 * Holds four unread counts and builds them from an XML document with a pull parser. Counts are
 * taken only from atmeCount, msgCount, reviewCount and newFansCount tags met after a notice tag,
 * and tag names match case-insensitively.
 */
package net.fenritro.android.app.bean;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import net.fenritro.android.app.RetryAction;
import net.fenritro.android.app.util.AppSettings;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Notice implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String ENCODING = "UTF-8";
	public static final String APP_NAME = "jtiku";

	public static final int KIND_ATME = 1;
	public static final int KIND_MSG = 2;
	public static final int KIND_REVIEW = 3;
	public static final int KIND_FANS = 4;

	private int atmeCount;
	private int msgCount;
	private int reviewCount;
	private int newFansCount;

	public int getAtmeCount() {
		return atmeCount;
	}

	public void setAtmeCount(int atmeCount) {
		this.atmeCount = atmeCount;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public int getReviewCount() {
		return reviewCount;
	}

	public void setReviewCount(int reviewCount) {
		this.reviewCount = reviewCount;
	}

	public int getNewFansCount() {
		return newFansCount;
	}

	public void setNewFansCount(int newFansCount) {
		this.newFansCount = newFansCount;
	}

	/**
	 * 解析通知数量XML，输入流在结束时关闭
	 * 
	 * @throws IOException
	 * @throws RetryAction
	 */
	public static Notice parse(InputStream is) throws IOException, RetryAction {
		// Stays null unless a notice tag appears, so callers get null for a document without one.
		Notice result = null;

		XmlPullParser parser = Xml.newPullParser();

		try {
			parser.setInput(is, ENCODING);
			int type = parser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				String tag = parser.getName();
				switch (type) {
				case XmlPullParser.START_TAG:
					// A second notice tag starts a new Notice, and the counts read before it are
					// dropped.
					if (tag.equalsIgnoreCase("notice")) {
						result = new Notice();
					}
					// Count tags before the first notice tag are skipped because result is still
					// null.
					if (result != null) {
						if (tag.equalsIgnoreCase("atmeCount")) {
							// nextText returns the element's text and leaves the parser on its end
							// tag, so the following next() moves past it.
							result.setAtmeCount(AppSettings.toInt(
									parser.nextText(), 0));
						} else if (tag.equalsIgnoreCase("msgCount")) {
							result.setMsgCount(AppSettings.toInt(
									parser.nextText(), 0));
						} else if (tag.equalsIgnoreCase("reviewCount")) {
							result.setReviewCount(AppSettings.toInt(
									parser.nextText(), 0));
						} else if (tag.equalsIgnoreCase("newFansCount")) {
							result.setNewFansCount(AppSettings.toInt(
									parser.nextText(), 0));
						}
					}
					break;
				}
				// 取得下一个事件
				type = parser.next();
			}
		} catch (XmlPullParserException e) {
			// Malformed XML becomes a RetryAction and IOException passes through unchanged, while
			// the finally block closes the stream on every path.
			throw RetryAction.fromXml(e);
		} finally {
			is.close();
		}
		return result;
	}
}
