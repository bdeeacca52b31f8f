/*
 * Passes both scroll callbacks unchanged to My_Down's listView, so that view sees every scroll
 * state change and scroll position of the list.
 */
package net.fenritro.android.app.ui;

import android.widget.AbsListView;

class MyDownScrollListener implements AbsListView.OnScrollListener {
    final My_Down outer;

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        outer.listView.onScrollStateChanged(view, scrollState);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        outer.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    MyDownScrollListener(My_Down activity) {
        super();
        outer = activity;
    }
}
