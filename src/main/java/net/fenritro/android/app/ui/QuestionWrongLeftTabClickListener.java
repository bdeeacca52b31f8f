package net.fenritro.android.app.ui;

import android.view.View;

import net.fenritro.android.app.R;

/**
 * Selects tab 1 and shows the wrong button as selected.
 */
class QuestionWrongLeftTabClickListener implements View.OnClickListener {
    final Question_Wrong aus;

    public void onClick(View v) {
        aus.favoriteButton.setBackgroundResource(R.drawable.right_btn);
        aus.wrongButton.setBackgroundResource(R.drawable.left_btn_sel);
        // currentTab must change before showTab, and QuestionWrongNotifyRunnable reads it to pick
        // the adapter.
        aus.currentTab = 1;
        aus.showTab(1);
    }

    QuestionWrongLeftTabClickListener(Question_Wrong activity) {
        super();
        aus = activity;
    }
}
