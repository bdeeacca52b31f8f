package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.ExpandableListView;

class MoreGroupClickListener implements
		ExpandableListView.OnGroupClickListener {

	final Exam_More outer;

	MoreGroupClickListener(Exam_More exam_more) {
		this.outer = exam_more;
	}

	public boolean onGroupClick(ExpandableListView expandablelistview,
			View view, int i, long l) {
		return true;
	}
}
