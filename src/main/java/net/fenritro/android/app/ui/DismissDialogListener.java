/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed. The held
 * Main reference is not used by onClick.
 */
package net.fenritro.android.app.ui;

import android.content.DialogInterface;

/**
 * 关闭窗口事件
 * 
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

	/**
	 * 外部类链接指针。此处为 Main。
	 */
	final Main outer;

	/**
	 * 构造函数。
	 * 
	 * @param activity
	 */
	DismissDialogListener(Main activity) {
		this.outer = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
