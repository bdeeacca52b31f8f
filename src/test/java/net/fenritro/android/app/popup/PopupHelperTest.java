/*
 * Checks that PopupHelper.measureTextHeight returns the font's line height (bottom minus top),
 * rounded up, plus 2. Native graphics mode gives real font metrics.
 */
package net.fenritro.android.app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PopupHelperTest {

	@Test
	public void measureTextHeightIsTheLineRoundedUpPlusTwo() {
		Paint paint = new Paint();
		paint.setTextSize(20f);
		Paint.FontMetrics fm = paint.getFontMetrics();
		float line = fm.bottom - fm.top;
		assertEquals((int) Math.ceil(line) + 2, PopupHelper.measureTextHeight(20f));
		// The line height must be fractional and above the text size, or the rounding and the plus
		// 2 would go unchecked; for example, a 23.4 line gives 24 + 2 = 26.
		assertTrue(line > 20f && line % 1 != 0);
	}
}
