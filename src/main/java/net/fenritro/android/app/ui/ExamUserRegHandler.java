/*
 * Acts only on message code 20 from registration: any result text other than the success text
 * appears in a toast and the screen stays open, while the success text finishes the screen.
 */
package net.fenritro.android.app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ExamUserRegHandler extends Handler {
	final Exam_User_Reg outer;

	ExamUserRegHandler(Exam_User_Reg outer) {
		this.outer = outer;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 20:
			if (!this.outer.result.equals("注册成功")) {
				Toast.makeText(outer, this.outer.result, Toast.LENGTH_SHORT)
						.show();
			} else {
				outer.finish();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
