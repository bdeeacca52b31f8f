package net.fenritro.android.app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.fenritro.android.app.util.Prefs;

class ExamUserLoginHandler extends Handler {
	final Exam_User_Login owner;

	ExamUserLoginHandler(Exam_User_Login owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 20:
			if (owner.status != 0) {
				Toast.makeText(owner, owner.info, Toast.LENGTH_SHORT)
						.show();
			} else {
				if (!owner.key.equals("")) {
					owner.data.setDeviceId(owner.key);
				}
				Prefs.putString(
						owner,
						"EXAM_USERNAME", this.owner.usernameInput
								.getText().toString());
				// the password is not kept; an earlier one is wiped
				Prefs.putString(
						owner,
						"EXAM_PASSWORD", "");
				owner.finish();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
