package net.fenritro.android.app.ui;

import net.fenritro.android.app.widget.PullToRefreshListView;

/**
 * Pull-to-refresh restarts the search.
 */
class SearchKeyWordRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final Search_KeyWord aus;

    @Override
    public void onRefresh() {
        // Passes the current pageSize, so SearchKeyWordLoadThread delivers only while pageSize
        // still holds that value.
        aus.startSearch(aus.pageSize, aus.keyword, aus.searchHandler, 2);
    }

    SearchKeyWordRefreshListener(Search_KeyWord activity) {
        super();
        aus = activity;
    }
}
