/*
 * Feedback screen. It shows the exam_feedback layout, and its go-back view closes it through
 * FeedBackCloseListener.
 */
package net.fenritro.android.app.ui;

import android.os.Bundle;

import net.fenritro.android.app.R;

public class Exam_FeedBack extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_feedback);
		findViewById(R.id.feedback_paper_goback).setOnClickListener(new FeedBackCloseListener(this));
	}
}
