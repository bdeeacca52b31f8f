/*
 * Default listener that ignores every change, so callers need no null check.
 */
package net.fenritro.android.app.popup;

class NoOpVisibilityListener implements FullScreenHelper.VisibilityListener {
	/**
	 * no operation
	 */
	@Override
	public void onVisibilityChanged(boolean visible) {
		
	}
}
