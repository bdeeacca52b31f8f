/*
 * Acts on login results for Exam_User_Login, and only on message code 20. A nonzero status shows
 * outer.info in a toast and leaves the screen open. Status 0 stores key as the device id when it
 * is non-empty, saves the entered username, blanks any saved password and finishes the screen.
 * Messages with other codes only reach the base Handler.
 */
package net.fenritro.android.app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.fenritro.android.app.util.Prefs;

class ExamUserLoginHandler extends Handler {
	final Exam_User_Login outer;

	ExamUserLoginHandler(Exam_User_Login outer) {
		this.outer = outer;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 20:
			if (outer.status != 0) {
				Toast.makeText(outer, outer.info, Toast.LENGTH_SHORT)
						.show();
			} else {
				if (!outer.key.equals("")) {
					outer.data.setDeviceId(outer.key);
				}
				Prefs.putString(
						outer,
						"EXAM_USERNAME", this.outer.usernameInput
								.getText().toString());
				// the password is not kept; an earlier one is wiped
				Prefs.putString(
						outer,
						"EXAM_PASSWORD", "");
				outer.finish();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
