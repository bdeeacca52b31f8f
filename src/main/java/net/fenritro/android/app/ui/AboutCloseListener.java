/*
 * Closes the About screen: a click on the view this listener is attached to finishes that
 * activity.
 */
package net.fenritro.android.app.ui;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {
	final About outer;

	AboutCloseListener(About outer) {
		this.outer = outer;
	}

	public void onClick(View v) {
		this.outer.finish();
	}
}
