package net.fenritro.android.app.ui;

import android.widget.Toast;

/**
 * Shows outer.lastResult as a short toast. It must run on the UI thread.
 */
class MainShowToastRunnable implements Runnable {
    final Main outer;

    public void run() {
        Toast.makeText(outer, outer.lastResult, Toast.LENGTH_SHORT).show();
    }

    MainShowToastRunnable(Main activity) {
        super();
        outer = activity;
    }
}
