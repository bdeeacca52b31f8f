package net.fenritro.android.app.ui;

import android.view.View;

class ExamTestToggleWrongClickListener implements View.OnClickListener {
	final Exam_Test owner;

	ExamTestToggleWrongClickListener(Exam_Test owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		this.owner.toggleWrong();
	}
}
