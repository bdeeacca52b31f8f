package net.fenritro.android.app.ui;

import android.view.View;

/**
 * Returns the screen to its search state.
 */
class SearchKeyWordClearClickListener implements View.OnClickListener {
    final Search_KeyWord outer;

    public void onClick(View v) {
        // Results and the back button hide, and the empty and search layouts show.
        outer.resultList.setVisibility(View.GONE);
        outer.backButton.setVisibility(View.GONE);
        outer.results.clear();
        outer.emptyLayout.setVisibility(View.VISIBLE);
        outer.searchLayout.setVisibility(View.VISIBLE);
    }

    SearchKeyWordClearClickListener(Search_KeyWord activity) {
        super();
        outer = activity;
    }
}
