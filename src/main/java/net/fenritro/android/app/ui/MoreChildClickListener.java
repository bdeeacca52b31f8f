/*
 * Forwards child clicks in Exam_More's expandable menu to the activity's listener as a group and
 * child position pair, the pair MoreMenuItemListener switches on.
 */
package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.ExpandableListView;

class MoreChildClickListener implements
		ExpandableListView.OnChildClickListener {

	final Exam_More outer;

	MoreChildClickListener(Exam_More activity) {
		this.outer = activity;
	}

	public boolean onChildClick(ExpandableListView parent,
			View v, int groupPosition, int childPosition, long id) {
		if (outer.listener != null)
			outer.listener.onResult(groupPosition, childPosition);
		// Returning true marks the click as handled, even when no listener is set.
		return true;
	}
}
