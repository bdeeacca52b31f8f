/*
 * Checks FullScreenHelper on a Robolectric activity's decor view. create picks the Honeycomb
 * implementation on this platform, and hide and show write system UI flags to the decor, which the
 * tests read back with getSystemUiVisibility. Once installed, the helper turns dispatched
 * visibility changes into isVisible and listener updates.
 */
package net.fenritro.android.app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullScreenHelperTest {

	/**
	 * Flags after hide in FLAG_FULLSCREEN mode. The layout-fullscreen bit also stays set after
	 * show, so only low-profile and fullscreen differ between the two states.
	 */
	private static final int HIDDEN = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_FULLSCREEN;
	/**
	 * The extra navigation flags that FLAG_IMMERSIVE adds on hide.
	 */
	private static final int NAV = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

	private Activity activity;
	private View decor;

	@Before
	public void open() {
		activity = Robolectric.setupActivity(Activity.class);
		decor = activity.getWindow().getDecorView();
	}

	@Test
	public void createPicksTheHelperForThisPlatform() {
		// Even with no flags, create returns the Honeycomb helper on this platform.
		assertTrue(FullScreenHelper.create(activity, decor, 0) instanceof HoneycombFullScreenHelper);
	}

	@Test
	public void hideAndShowSetTheDecorFlags() {
		FullScreenHelper full = FullScreenHelper.create(activity, decor, FullScreenHelper.FLAG_FULLSCREEN);
		full.hide();
		assertEquals(HIDDEN, decor.getSystemUiVisibility());
		full.show();
		// show leaves only SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN set, so the layout does not jump
		// between the two states.
		assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, decor.getSystemUiVisibility());
		FullScreenHelper.create(activity, decor, FullScreenHelper.FLAG_IMMERSIVE).hide();
		assertEquals(HIDDEN | NAV, decor.getSystemUiVisibility());
	}

	@Test
	public void installedListenerFollowsTheSystemAndToggles() {
		FullScreenHelper full = FullScreenHelper.create(activity, decor, FullScreenHelper.FLAG_FULLSCREEN);
		List<Boolean> told = new ArrayList<Boolean>();
		full.setVisibilityListener(told::add);
		// Nothing here changes visibility by itself; each dispatch below imitates the system
		// reporting the decor's current flags.
		full.install();
		full.toggle();
		// Reporting the hidden flags makes isVisible false, and the listener hears false.
		decor.dispatchSystemUiVisibilityChanged(decor.getSystemUiVisibility());
		assertFalse(full.isVisible());
		full.toggle();
		assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, decor.getSystemUiVisibility());
		// A report of 0 means nothing is hidden, so isVisible is true again; the listener has now
		// heard false, then true.
		decor.dispatchSystemUiVisibilityChanged(0);
		assertTrue(full.isVisible());
		assertEquals(List.of(false, true), told);
		// With the listener removed, reports still update isVisible.
		full.setVisibilityListener(null);
		decor.dispatchSystemUiVisibilityChanged(HIDDEN);
		assertFalse(full.isVisible());
	}
}
