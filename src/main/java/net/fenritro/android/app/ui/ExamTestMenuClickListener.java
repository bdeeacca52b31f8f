package net.fenritro.android.app.ui;

import android.view.View;

class ExamTestMenuClickListener implements View.OnClickListener {
	final Exam_Test owner;

	ExamTestMenuClickListener(Exam_Test owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		this.owner.showPopupMenu(v);
	}
}
