/*
 * Starts an exam flow for the tapped user-menu row by handing ExamLauncher the activity and a
 * one-based row number.
 */
package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.AdapterView;

import net.fenritro.android.app.util.ExamLauncher;

class ExamUserItemClickListener implements AdapterView.OnItemClickListener {

	final ExamUserListSetter outer;

	ExamUserItemClickListener(ExamUserListSetter outer) {
		this.outer = outer;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// outer.outer is the Exam_User behind the list setter; the position is zero-based, so row
		// 0 becomes 1 and row 2 becomes 3.
		ExamLauncher.launch(this.outer.outer, position + 1);
	}
}
