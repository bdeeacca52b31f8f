/*
 * Converts stored HTML to plain text in one static call. Null gives an empty string, and
 * "a<br/>b<b>c</b>" becomes a, then a new line, then bc.
 */
package net.fenritro.android.app.bean;

/**
 * 去掉题目文字中的 HTML 标记：line breaks and paragraph ends become new lines, other tags go.
 */
public class TextCleaner {

	public static String clean(String html) {
		if (html == null) {
			return "";
		}
		return html.replaceAll("(?i)<br\\s*/?>|</p>", "\n").replaceAll("<[^>]*>", "").replace("\r", "");
	}
}
