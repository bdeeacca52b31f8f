package net.fenritro.android.app.ui;

import android.view.View;

import net.fenritro.android.app.R;

/**
 * Selects tab 1 and shows the wrong button as selected.
 */
class QuestionWrongLeftTabClickListener implements View.OnClickListener {
    final Question_Wrong outer;

    public void onClick(View v) {
        outer.favoriteTabButton.setBackgroundResource(R.drawable.right_btn);
        outer.wrongTabButton.setBackgroundResource(R.drawable.left_btn_sel);
        // type must change before showTab, and LoadQuestionsThread reads it to pick the list
        // it loads first.
        outer.type = 1;
        outer.showTab(1);
    }

    QuestionWrongLeftTabClickListener(Question_Wrong activity) {
        super();
        outer = activity;
    }
}
