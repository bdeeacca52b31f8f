package net.fenritro.android.app.ui;

import android.widget.Toast;

/**
 * Shows aus.lastResult as a short toast. It must run on the UI thread.
 */
class MainShowToastRunnable implements Runnable {
    final Main aus;

    public void run() {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(aus, aus.lastResult, 0).show();
    }

    MainShowToastRunnable(Main activity) {
        super();
        aus = activity;
    }
}
