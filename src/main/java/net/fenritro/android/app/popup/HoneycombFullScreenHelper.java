/*
 * Hides and shows the bars through system UI visibility flags on the decor view; the constructor
 * turns the option bits into one flag set per state. hide and show only request a state.
 * visibleFlag and the listener update later from SystemUiVisibilityListener, so install must be
 * called first for isVisible and toggle to follow changes.
 */
package net.fenritro.android.app.popup;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HoneycombFullScreenHelper extends LegacyFullScreenHelper {

	/**
	 * Package-private so SystemUiVisibilityListener can read these and write visibleFlag.
	 */
	int visibleUiFlags = 0;
	private int hiddenUiFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
	private View.OnSystemUiVisibilityChangeListener uiVisibilityListener = new SystemUiVisibilityListener(
			this);
	boolean visibleFlag = true;
	int listenerMask = View.SYSTEM_UI_FLAG_LOW_PROFILE;

	protected HoneycombFullScreenHelper(Activity activity, View view,
			int windowFlags) {
		super(activity, view, windowFlags);
		// With FLAG_FULLSCREEN (2), visible gets LAYOUT_FULLSCREEN and hidden gets LOW_PROFILE,
		// LAYOUT_FULLSCREEN and FULLSCREEN; the layout flag is in both sets, so content keeps the
		// same layout whether the bars show or not.
		if ((flags & FLAG_FULLSCREEN) != 0) {
			visibleUiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			hiddenUiFlags |= (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
		}

		// Needs both bits of FLAG_IMMERSIVE (6), so FLAG_FULLSCREEN alone never hides navigation;
		// the mask then also counts a hidden navigation bar as hidden.
		if ((flags & FLAG_IMMERSIVE) == FLAG_IMMERSIVE) {
			visibleUiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			hiddenUiFlags |= (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

			listenerMask |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}
	}

	@Override
	public void install() {
		decorView.setOnSystemUiVisibilityChangeListener(uiVisibilityListener);
	}

	@Override
	public void hide() {
		decorView.setSystemUiVisibility(hiddenUiFlags);
	}

	@Override
	public void show() {
		decorView.setSystemUiVisibility(visibleUiFlags);
	}

	@Override
	public boolean isVisible() {
		return visibleFlag;
	}

}
