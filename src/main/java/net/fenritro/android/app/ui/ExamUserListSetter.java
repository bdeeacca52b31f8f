/*
 * Builds the user menu on Exam_User: each run makes a new UserAdapter over the current users list,
 * installs it and routes row taps to ExamUserItemClickListener, so users must be filled before it
 * runs.
 */
package net.fenritro.android.app.ui;

import net.fenritro.android.app.adapter.UserAdapter;

class ExamUserListSetter implements Runnable {

	final Exam_User outer;

	ExamUserListSetter(Exam_User outer) {
		this.outer = outer;
	}

	public void run() {
		outer.userAdapter = new UserAdapter(this.outer,
				this.outer.users);
		outer.userList.setAdapter(outer.userAdapter);

		outer.userList
				.setOnItemClickListener(new ExamUserItemClickListener(this));
	}
}
