package net.fenritro.android.app.ui;

import android.view.View;

import net.fenritro.android.app.R;

/**
 * Selects tab 2, the favourites, and updates both button backgrounds.
 */
class QuestionWrongRightTabClickListener implements View.OnClickListener {
    final Question_Wrong outer;

    public void onClick(View v) {
        outer.favoriteTabButton.setBackgroundResource(R.drawable.right_btn_no);
        outer.wrongTabButton.setBackgroundResource(R.drawable.left_btn);
        // The value is set before showTab. Any value other than 1 makes
        // LoadQuestionsThread load the favourites first.
        outer.type = 2;
        outer.showTab(2);
    }

    QuestionWrongRightTabClickListener(Question_Wrong activity) {
        super();
        outer = activity;
    }
}
