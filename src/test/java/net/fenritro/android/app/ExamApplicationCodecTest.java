package net.fenritro.android.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamApplicationCodecTest {

	@Test
	public void base64HexRoundTrip() {
		String encoded = ExamApplication.encodeBase64Hex("题目A");
		assertEquals("36614b593535757551513d3d0a", encoded);
		assertEquals("题目A", ExamApplication.decodeBase64Hex(encoded));
	}

	@Test
	public void bytesToHexString() {
		assertEquals("0A FF 7F", ExamApplication.bytesToHexString(new byte[] { 10, -1, 127 }));
	}

	@Test
	public void hexToBytes() {
		assertArrayEquals(new byte[] { 10, -1, 127, -128 }, ExamApplication.hexToBytes("0aFF7f80"));
	}

	@Test
	public void unicodeEscapesRoundTrip() throws Exception {
		String escaped = ExamApplication.toUnicodeEscapes("题A\né");
		assertEquals("\\u9898\\u0041\\u000a\\u00e9", escaped);
		assertEquals("题A\né", ExamApplication.fromUnicodeEscapes(escaped));
	}
}
