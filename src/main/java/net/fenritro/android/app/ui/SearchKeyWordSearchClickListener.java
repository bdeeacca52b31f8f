/*
 * Reads the AutoCompleteTextView's text at the moment of the click and passes it to
 * Search_KeyWord.search. The text is not trimmed or checked for empty here.
 */
package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;

class SearchKeyWordSearchClickListener implements View.OnClickListener {
    final Search_KeyWord outer;
    private final AutoCompleteTextView keywordInput;

    public void onClick(View v) {
        String keyword = keywordInput.getText().toString();
        outer.search(keyword);
    }

    SearchKeyWordSearchClickListener(Search_KeyWord activity, AutoCompleteTextView autocompletetextview) {
        super();
        outer = activity;
        keywordInput = autocompletetextview;
    }
}
