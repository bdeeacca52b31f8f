/*
 * Checks how ApiResponse.parse reads a JSON reply: success with its message when error is null,
 * failure with the error text otherwise, and a RetryAction wrapping the JSONException when the
 * body is not JSON at all.
 */
package net.fenritro.android.app.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.fenritro.android.app.RetryAction;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiResponseTest {

	@Test
	public void successKeepsTheMessage() throws Exception {
		// A JSON null for error counts as no error, so isSuccess is true and getError gives Java
		// null.
		ApiResponse ok = ApiResponse.parse("{\"msg\":\"ok\",\"error\":null}");
		assertTrue(ok.isSuccess());
		assertEquals("ok", ok.getMessage());
		assertNull(ok.getError());
	}

	@Test
	public void anErrorIsNoSuccess() throws Exception {
		// The reply still parses without a msg key; the error field alone decides failure.
		ApiResponse failed = ApiResponse.parse("{\"error\":\"x\"}");
		assertFalse(failed.isSuccess());
		assertEquals("x", failed.getError());
	}

	@Test
	public void textThatIsNotJsonAsksForARetry() {
		// Catching the RetryAction and returning passes; falling out of the try means parse
		// accepted HTML.
		try {
			ApiResponse.parse("<html>busy</html>");
		} catch (RetryAction e) {
			assertTrue(e.getCause() instanceof JSONException);
			return;
		}
		throw new AssertionError("no RetryAction");
	}
}
