package net.fenritro.android.app.ui;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {
	final About owner;

	AboutCloseListener(About owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		this.owner.finish();
	}
}
