package net.fenritro.android.app.ui;

import net.fenritro.android.app.util.ExamLauncher;

/**
 * Opens aus.selectedItem, which must already be set by the item click listener.
 */
class SearchKeyWordShowRunnable implements Runnable {
    final Search_KeyWord aus;

    public void run() {
        ExamLauncher.launch(aus, aus.selectedItem);
    }

    SearchKeyWordShowRunnable(Search_KeyWord activity) {
        super();
        aus = activity;
    }
}
