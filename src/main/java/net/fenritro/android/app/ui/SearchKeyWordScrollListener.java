/*
 * Passes both scroll callbacks unchanged to Search_KeyWord's resultList, so that view sees every
 * scroll state change and scroll position of the list.
 */
package net.fenritro.android.app.ui;

import android.widget.AbsListView;

class SearchKeyWordScrollListener implements AbsListView.OnScrollListener {
    final Search_KeyWord outer;

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        outer.resultList.onScrollStateChanged(view, scrollState);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        outer.resultList.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    SearchKeyWordScrollListener(Search_KeyWord activity) {
        super();
        outer = activity;
    }
}
