package net.fenritro.android.app.ui;

import android.view.View;

/**
 * Click listener for Question_Wrong's QuestionExpandableAdapter whose onClick is empty, so taps on
 * a view it is set on do nothing.
 */
class QuestionWrongNoopClickListener implements View.OnClickListener {
    final Question_Wrong.QuestionExpandableAdapter outer;

    public void onClick(View v) {
    }

    QuestionWrongNoopClickListener(Question_Wrong.QuestionExpandableAdapter adapter) {
        super();
        outer = adapter;
    }
}
