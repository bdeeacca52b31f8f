/*
 * Forwards a click on the dialog's right button to the builder's rightListener, passing the dialog
 * and BUTTON_NEGATIVE as the button id.
 */
package net.fenritro.android.app.widget;

import android.content.DialogInterface;
import android.view.View;

class RightButtonListener implements View.OnClickListener {

	private final MessageDialog dialog;
	final MessageDialog.Builder builder;
	
	RightButtonListener(MessageDialog.Builder builder, MessageDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.rightListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
	}
}
