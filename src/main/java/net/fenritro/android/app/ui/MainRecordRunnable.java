package net.fenritro.android.app.ui;

import net.fenritro.android.app.util.ExamLauncher;

/**
 * Opens the exam held in aus.currentItem, so that field must be set before this runs.
 */
class MainRecordRunnable implements Runnable {
    final Main aus;

    public void run() {
        // Reads currentItem when the runnable runs, not when it is created.
        ExamLauncher.launch(aus, aus.currentItem);
    }

    MainRecordRunnable(Main activity) {
        super();
        aus = activity;
    }
}
