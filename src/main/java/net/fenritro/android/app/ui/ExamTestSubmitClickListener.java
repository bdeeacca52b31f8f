package net.fenritro.android.app.ui;

import android.view.View;

class ExamTestSubmitClickListener implements View.OnClickListener {
	final Exam_Test owner;

	ExamTestSubmitClickListener(Exam_Test owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		this.owner.submitCurrentAnswer();
	}
}
