package net.fenritro.android.app.ui;

import android.view.View;

import net.fenritro.android.app.R;

/**
 * Selects tab 1 and shows the wrong button as selected.
 */
class QuestionWrongLeftTabClickListener implements View.OnClickListener {
    final Question_Wrong aus;

    public void onClick(View v) {
        aus.expList_fav.setBackgroundResource(R.drawable.right_btn);
        aus.expList_wrong.setBackgroundResource(R.drawable.left_btn_sel);
        // type must change before showTab, and LoadQuestionsThread reads it to pick the list
        // it loads first.
        aus.type = 1;
        aus.showTab(1);
    }

    QuestionWrongLeftTabClickListener(Question_Wrong activity) {
        super();
        aus = activity;
    }
}
