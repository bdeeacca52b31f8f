package net.fenritro.android.app.ui;

/**
 * Refreshes whichever adapter belongs to the current tab. Any tab other than 1 updates the
 * favourites.
 */
class QuestionWrongNotifyRunnable implements Runnable {
    final Question_Wrong aus;

    public void run() {
        if (aus.type == 1)
            aus.adapter.notifyDataSetChanged();
        else
            aus.adapter8.notifyDataSetChanged();
    }

    QuestionWrongNotifyRunnable(Question_Wrong activity) {
        super();
        aus = activity;
    }
}
