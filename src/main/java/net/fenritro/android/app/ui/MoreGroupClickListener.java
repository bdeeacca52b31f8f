/*
 * Consumes every group header click in Exam_More's expandable list by returning true, so a tap
 * never triggers the list's default expand or collapse.
 */
package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.ExpandableListView;

class MoreGroupClickListener implements
		ExpandableListView.OnGroupClickListener {

	final Exam_More outer;

	MoreGroupClickListener(Exam_More activity) {
		this.outer = activity;
	}

	public boolean onGroupClick(ExpandableListView parent,
			View v, int groupPosition, long id) {
		return true;
	}
}
