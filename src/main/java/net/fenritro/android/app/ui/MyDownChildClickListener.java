/*
 * Handles a tap on a child of My_Down's expandable list by hiding that list, showing the flat list
 * and loading it for the tapped child.
 */
package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.ExpandableListView;

import net.fenritro.android.app.bean.ExamLoader;

class MyDownChildClickListener implements ExpandableListView.OnChildClickListener {
    final My_Down outer;

    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        outer.expandableList.setVisibility(View.GONE);
        outer.listView.setVisibility(View.VISIBLE);
        // queryType is set before refreshList, so loads started from here carry TYPE_DOWNLOADED.
        outer.queryType = ExamLoader.TYPE_DOWNLOADED;
        // The tapped child's note becomes the query that refreshList loads and that later
        // refreshes reuse.
        outer.query = outer.children.get(groupPosition).get(childPosition).getNote();
        outer.refreshList(outer.query);
        return false;
    }

    MyDownChildClickListener(My_Down activity) {
        super();
        outer = activity;
    }
}
