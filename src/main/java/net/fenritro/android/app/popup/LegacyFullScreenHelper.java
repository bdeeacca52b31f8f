/*
 * Switches fullscreen through the activity window's FLAG_FULLSCREEN and keeps its own visible
 * flag. It is also the parent of the Honeycomb helper, which overrides each method declared here.
 */
package net.fenritro.android.app.popup;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

@SuppressWarnings("deprecation")
public class LegacyFullScreenHelper extends FullScreenHelper {

	private boolean visible = true;

	protected LegacyFullScreenHelper(Activity activity, View view,
			int windowFlags) {
		super(activity, view, windowFlags);
	}

	@Override
	public void install() {
		// Unless FLAG_LAYOUT_HIDE_NAV is set, the window is laid out over the whole screen,
		// ignoring the bars.
		if ((flags & FLAG_LAYOUT_HIDE_NAV) == 0) {
			activity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
							| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
					WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
							| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public void hide() {
		// Without the FLAG_FULLSCREEN bit, only the state and listener change; the window is left
		// as is.
		if ((flags & FLAG_FULLSCREEN) != 0) {
			activity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// The listener runs before visible is updated, so isVisible called inside it still returns
		// the old value.
		listener.onVisibilityChanged(false);
		visible = false;
	}

	@Override
	public void show() {
		if ((flags & FLAG_FULLSCREEN) != 0) {
			// A value of 0 under the FLAG_FULLSCREEN mask clears only that flag.
			activity.getWindow().setFlags(0,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		listener.onVisibilityChanged(true);
		visible = true;
	}
}
