/*
 * Feeds small XML documents to Notice.parse as UTF-8 byte streams. It checks the four counters
 * read inside a Notice element, the null returned when there is no such element, and the
 * RetryAction wrapping the parser error on malformed XML.
 */
package net.fenritro.android.app.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import net.fenritro.android.app.RetryAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	private static InputStream xml(String text) throws Exception {
		return new ByteArrayInputStream(text.getBytes("UTF-8"));
	}

	@Test
	public void readsTheFourCountsInAnyCase() throws Exception {
		// Tag names match whatever their case, whitespace around a number is trimmed (" 4 " gives
		// 4), and a value that is not a number, like newFansCount's x, falls back to 0.
		Notice n = Notice.parse(xml("<reply><Notice><AtmeCount>3</AtmeCount><msgCount> 4 </msgCount>"
				+ "<REVIEWCOUNT>5</REVIEWCOUNT><newFansCount>x</newFansCount></Notice></reply>"));
		assertEquals(3, n.getAtmeCount());
		assertEquals(4, n.getMsgCount());
		assertEquals(5, n.getReviewCount());
		assertEquals(0, n.getNewFansCount());
	}

	@Test
	public void noNoticeIsNull() throws Exception {
		// Counter tags outside a Notice element are not read; with no Notice element the result is
		// null.
		assertNull(Notice.parse(xml("<reply><atmeCount>3</atmeCount></reply>")));
	}

	@Test
	public void badXmlAsksForARetry() throws Exception {
		try {
			// atmeCount is never closed, so the pull parser fails, and parse must turn that
			// failure into a RetryAction.
			Notice.parse(xml("<notice><atmeCount>3</notice>"));
		} catch (RetryAction e) {
			assertTrue(e.getCause() instanceof XmlPullParserException);
			return;
		}
		throw new AssertionError("no RetryAction");
	}
}
