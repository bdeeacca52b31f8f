package net.fenritro.android.app.ui;

import net.fenritro.android.app.widget.PullToRefreshListView;

/**
 * Pull-to-refresh reloads the current catalog and note.
 */
class MyDownRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final My_Down outer;

    @Override
    public void onRefresh() {
        // Type 2 makes the handler call completeRefresh and scroll to the top.
        outer.startLoad(outer.queryType, outer.query, outer.loadHandler, 2);
    }

    MyDownRefreshListener(My_Down activity) {
        super();
        outer = activity;
    }
}
