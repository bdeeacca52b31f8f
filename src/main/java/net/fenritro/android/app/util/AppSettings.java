/*
 * Converts tags and strings to int, with a fallback for null or text that does not parse.
 */
package net.fenritro.android.app.util;

/**
 * 数值转换。
 */
public class AppSettings {

	/** A list's tag: its number, or 0 when it has none. */
	public static int toInt(Object value) {
		// For example, a tag whose toString is " 7 " gives 7, and null gives 0.
		return value == null ? 0 : toInt(value.toString(), 0);
	}

	public static int toInt(String value, int defaultValue) {
		try {
			// Surrounding spaces are trimmed first. "12x" or an out-of-range number falls to
			// defaultValue.
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
