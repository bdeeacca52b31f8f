package net.fenritro.android.app.ui;

import android.widget.Toast;

/**
 * Shows outer.lastResult as a short toast. It must run on the UI thread.
 */
class MainShowToastRunnable implements Runnable {
    final Main outer;

    public void run() {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(outer, outer.lastResult, 0).show();
    }

    MainShowToastRunnable(Main activity) {
        super();
        outer = activity;
    }
}
