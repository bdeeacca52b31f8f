/*
 * Forwards a click on the dialog's left button to the builder's leftListener, passing the dialog
 * and BUTTON_POSITIVE as the button id.
 */
package net.fenritro.android.app.widget;

import android.content.DialogInterface;
import android.view.View;

class LeftButtonListener implements View.OnClickListener {

	private final MessageDialog dialog;
	final MessageDialog.Builder builder;
	
    LeftButtonListener(MessageDialog.Builder builder, MessageDialog dialog) {
    	this.builder = builder;
    	this.dialog = dialog;
    }

	public void onClick(View v) {
		builder.leftListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
