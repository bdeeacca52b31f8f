package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

class MyDownChildClickListener implements ExpandableListView.OnChildClickListener {
    final My_Down aus;

    /**
     * Switches from the expandable list to the plain list and loads the chosen child's note.
     */
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        aus.expandableList.setVisibility(8);
        aus.listView.setVisibility(0);
        // queryType is set before refreshList, so loads started from here carry 11.
        aus.queryType = 11;
        aus.query = ((My_Down.ChildItem) ((List) aus.children.get(groupPosition)).get(childPosition)).getNote();
        aus.refreshList(aus.query);
        // Returning false lets ExpandableListView apply its default child-click handling.
        return false;
    }

    MyDownChildClickListener(My_Down activity) {
        super();
        aus = activity;
    }
}
