/*
 * Settings screen. It shows the exam_setting layout, and its go-back view closes it through
 * SettingCloseListener.
 */
package net.fenritro.android.app.ui;

import android.os.Bundle;

import net.fenritro.android.app.R;

public class Exam_Setting extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_setting);
		findViewById(R.id.exam_setting_goback).setOnClickListener(new SettingCloseListener(this));
	}
}
