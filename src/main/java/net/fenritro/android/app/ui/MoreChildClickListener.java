package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.ExpandableListView;

class MoreChildClickListener implements
		ExpandableListView.OnChildClickListener {

	final Exam_More outer;

	MoreChildClickListener(Exam_More exam_more) {
		this.outer = exam_more;
	}

	public boolean onChildClick(ExpandableListView expandablelistview,
			View view, int i, int j, long l) {
		if (outer.listener != null)
			outer.listener.onResult(i, j);
		return true;
	}
}
