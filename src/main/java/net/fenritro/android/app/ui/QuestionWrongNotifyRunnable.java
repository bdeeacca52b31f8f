package net.fenritro.android.app.ui;

/**
 * Refreshes whichever adapter belongs to the current tab. Any tab other than 1 updates the
 * favourites.
 */
class QuestionWrongNotifyRunnable implements Runnable {
    final Question_Wrong aus;

    public void run() {
        if (aus.currentTab == 1)
            aus.wrongAdapter.notifyDataSetChanged();
        else
            aus.favoriteAdapter.notifyDataSetChanged();
    }

    QuestionWrongNotifyRunnable(Question_Wrong activity) {
        super();
        aus = activity;
    }
}
