/*
 * Checks how BaseActivity passes the back key to a view registered with setKeyTarget, and how the
 * flag given with the target shapes the result of onKeyDown.
 */
package net.fenritro.android.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	@Test
	public void keyTargetGetsTheBackKeyFirst() {
		BaseActivity screen = Robolectric.setupActivity(About.class);
		List<Integer> got = new ArrayList<Integer>();
		View target = new View(screen) {
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				got.add(keyCode);
				return true;
			}
		};
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// With the flag false, onKeyDown reports the key unhandled, although this target returns
		// true.
		screen.setKeyTarget(false, target);
		assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		screen.setKeyTarget(true, target);
		// With the flag true, the target's true becomes the activity's result.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		screen.setKeyTarget(true, null);
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// got counts the presses that reached the target: two of the three, since the last press
		// has no target.
		assertEquals(2, got.size());
	}
}
