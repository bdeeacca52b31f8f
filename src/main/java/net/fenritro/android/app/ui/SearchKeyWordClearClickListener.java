package net.fenritro.android.app.ui;

import android.view.View;

/**
 * Returns the screen to its search state.
 */
class SearchKeyWordClearClickListener implements View.OnClickListener {
    final Search_KeyWord aus;

    public void onClick(View v) {
        // 8 is View.GONE and 0 is View.VISIBLE. Results and the back button hide, and the empty
        // and search layouts show.
        aus.resultList.setVisibility(8);
        aus.backButton.setVisibility(8);
        aus.results.clear();
        aus.emptyLayout.setVisibility(0);
        aus.searchLayout.setVisibility(0);
    }

    SearchKeyWordClearClickListener(Search_KeyWord activity) {
        super();
        aus = activity;
    }
}
