package net.fenritro.android.app.ui;

/**
 * Refreshes both tabs' adapters: a load refills both lists.
 */
class QuestionWrongNotifyRunnable implements Runnable {
    final Question_Wrong aus;

    public void run() {
        aus.adapter.notifyDataSetChanged();
        aus.adapter8.notifyDataSetChanged();
    }

    QuestionWrongNotifyRunnable(Question_Wrong activity) {
        super();
        aus = activity;
    }
}
