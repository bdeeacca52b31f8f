package net.fenritro.android.app.ui;

import net.fenritro.android.app.util.ExamLauncher;

/**
 * Opens outer.selectedItem, which must already be set by the item click listener.
 */
class SearchKeyWordShowRunnable implements Runnable {
    final Search_KeyWord outer;

    public void run() {
        ExamLauncher.launch(outer, outer.selectedItem);
    }

    SearchKeyWordShowRunnable(Search_KeyWord activity) {
        super();
        outer = activity;
    }
}
