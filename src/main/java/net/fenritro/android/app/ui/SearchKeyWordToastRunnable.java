package net.fenritro.android.app.ui;

import android.widget.Toast;

/**
 * Shows aus.result as a short toast. It must run on the UI thread.
 */
class SearchKeyWordToastRunnable implements Runnable {
    final Search_KeyWord aus;

    public void run() {
        Toast.makeText(aus, aus.result, 0).show();
    }

    SearchKeyWordToastRunnable(Search_KeyWord activity) {
        super();
        aus = activity;
    }
}
