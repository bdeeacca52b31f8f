package net.fenritro.android.app.ui;

/**
 * Refreshes both tabs' adapters: a load refills both lists.
 */
class QuestionWrongNotifyRunnable implements Runnable {
    final Question_Wrong outer;

    public void run() {
        outer.adapter.notifyDataSetChanged();
        outer.favoriteAdapter.notifyDataSetChanged();
    }

    QuestionWrongNotifyRunnable(Question_Wrong activity) {
        super();
        outer = activity;
    }
}
