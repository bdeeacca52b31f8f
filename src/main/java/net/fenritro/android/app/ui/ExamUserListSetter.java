package net.fenritro.android.app.ui;

import net.fenritro.android.app.adapter.UserAdapter;

class ExamUserListSetter implements Runnable {

	final Exam_User owner;

	ExamUserListSetter(Exam_User owner) {
		this.owner = owner;
	}

	public void run() {
		owner.userAdapter = new UserAdapter(this.owner,
				this.owner.users);
		owner.userList.setAdapter(owner.userAdapter);

		owner.userList
				.setOnItemClickListener(new ExamUserItemClickListener(this));
	}
}
