package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.AdapterView;

import net.fenritro.android.app.util.ExamLauncher;

class ExamUserItemClickListener implements AdapterView.OnItemClickListener {

	final ExamUserListSetter owner;

	ExamUserItemClickListener(ExamUserListSetter owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ExamLauncher.launch(this.owner.owner, position + 1);
	}
}
