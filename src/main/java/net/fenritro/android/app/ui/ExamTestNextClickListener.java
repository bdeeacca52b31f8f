package net.fenritro.android.app.ui;

import android.view.View;

class ExamTestNextClickListener implements View.OnClickListener {
	final Exam_Test owner;

	ExamTestNextClickListener(Exam_Test owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		this.owner.goNext();
	}
}
