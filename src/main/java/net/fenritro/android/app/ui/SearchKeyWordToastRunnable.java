package net.fenritro.android.app.ui;

import android.widget.Toast;

/**
 * Shows outer.result as a short toast. It must run on the UI thread.
 */
class SearchKeyWordToastRunnable implements Runnable {
    final Search_KeyWord outer;

    public void run() {
        Toast.makeText(outer, outer.result, Toast.LENGTH_SHORT).show();
    }

    SearchKeyWordToastRunnable(Search_KeyWord activity) {
        super();
        outer = activity;
    }
}
