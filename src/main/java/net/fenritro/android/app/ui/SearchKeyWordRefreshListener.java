/*
 * Pull-to-refresh listener that restarts the search with Search_KeyWord's current pageSize,
 * keyword and searchHandler, passing load type 2.
 */
package net.fenritro.android.app.ui;

import net.fenritro.android.app.widget.PullToRefreshListView;

class SearchKeyWordRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final Search_KeyWord outer;

    @Override
    public void onRefresh() {
        outer.startSearch(outer.pageSize, outer.keyword, outer.searchHandler, 2);
    }

    SearchKeyWordRefreshListener(Search_KeyWord activity) {
        super();
        outer = activity;
    }
}
