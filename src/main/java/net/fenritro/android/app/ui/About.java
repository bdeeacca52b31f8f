/*
 * Shows the about layout and gives its back control an AboutCloseListener bound to this screen.
 */
package net.fenritro.android.app.ui;

import android.os.Bundle;

import net.fenritro.android.app.R;

public class About extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		findViewById(R.id.about_back).setOnClickListener(new AboutCloseListener(this));
	}
}
