/*
 * Dialog handler that dismisses the dialog on any button. Only for the positive button does it
 * also open a fixed web address through an ACTION_VIEW intent.
 */
package net.fenritro.android.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开外部浏览器窗口的网站
 * 
 */
class OpenWebsiteDialogListener implements DialogInterface.OnClickListener {

	/**
	 * 外部类链接指针。此处为 Main。
	 */
	final Main outer;

	/**
	 * 构造函数。
	 * 
	 * @param activity
	 */
	OpenWebsiteDialogListener(Main activity) {
		this.outer = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Negative or neutral buttons only close the dialog.
		if (DialogInterface.BUTTON_POSITIVE == which) {
			Uri uri = Uri.parse("http://www.exam-portal.example");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			outer.startActivity(intent);
		}
	}
}
