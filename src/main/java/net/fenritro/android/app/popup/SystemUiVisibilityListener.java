/*
 * Applies system UI changes to one HoneycombFullScreenHelper, updating its visibleFlag and calling
 * its listener.
 */
package net.fenritro.android.app.popup;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

class SystemUiVisibilityListener implements
		View.OnSystemUiVisibilityChangeListener {

	final HoneycombFullScreenHelper owner;

	SystemUiVisibilityListener(HoneycombFullScreenHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		// Counts as hidden when any masked bit is set: always LOW_PROFILE, plus HIDE_NAVIGATION in
		// immersive mode.
		if ((owner.listenerMask & visibility) != 0) {
			// Below Jelly Bean, the action bar and the window fullscreen flag are also switched
			// here.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				owner.activity.getActionBar().hide();
				owner.activity.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}

			owner.listener.onVisibilityChanged(false);
			owner.visibleFlag = false;
		} else {
			// Reapplying the visible flags keeps the layout flags set after the system clears the
			// hide flags.
			owner.decorView.setSystemUiVisibility(owner.visibleUiFlags);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				owner.activity.getActionBar().show();
				owner.activity.getWindow().setFlags(0,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			owner.listener.onVisibilityChanged(true);
			owner.visibleFlag = true;
		}
	}
}
