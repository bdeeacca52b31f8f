package net.fenritro.android.app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ExamUserRegHandler extends Handler {
	final Exam_User_Reg owner;

	ExamUserRegHandler(Exam_User_Reg owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 20:
			if (!this.owner.result.equals("注册成功")) {
				Toast.makeText(owner, this.owner.result, Toast.LENGTH_SHORT)
						.show();
			} else {
				owner.finish();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
