package net.fenritro.android.app.popup;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupHelperTest {

	@Test
	public void measureTextHeightHoldsALineAndGrowsWithTheSize() {
		int small = PopupHelper.measureTextHeight(20f);
		assertTrue(small >= 22);
		assertTrue(PopupHelper.measureTextHeight(40f) > small);
	}
}
