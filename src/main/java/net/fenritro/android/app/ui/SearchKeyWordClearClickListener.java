package net.fenritro.android.app.ui;

import android.view.View;

/**
 * Returns the screen to its search state.
 */
class SearchKeyWordClearClickListener implements View.OnClickListener {
    final Search_KeyWord outer;

    public void onClick(View v) {
        // 8 is View.GONE and 0 is View.VISIBLE. Results and the back button hide, and the empty
        // and search layouts show.
        outer.resultList.setVisibility(8);
        outer.backButton.setVisibility(8);
        outer.results.clear();
        outer.emptyLayout.setVisibility(0);
        outer.searchLayout.setVisibility(0);
    }

    SearchKeyWordClearClickListener(Search_KeyWord activity) {
        super();
        outer = activity;
    }
}
