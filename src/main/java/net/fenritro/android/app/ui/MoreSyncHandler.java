/*
 * Main thread receiver for Exam_More's sync threads. Message 145 closes the loading dialog that
 * MoreMenuItemListener opened and shows a short toast; all other codes are ignored.
 */
package net.fenritro.android.app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MoreSyncHandler extends Handler {

	final Exam_More outer;

	MoreSyncHandler(Exam_More activity) {
		this.outer = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;

		case 145: 
			outer.actionDialog.cancel();
			Toast.makeText(outer, "\u540C\u6B65\u5B8C\u6210\uFF01", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
