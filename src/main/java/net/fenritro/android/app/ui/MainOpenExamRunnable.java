/*
 * Opens whatever exam Main.currentItem holds through ExamLauncher; it is meant to be posted once
 * that field is set.
 */
package net.fenritro.android.app.ui;

import net.fenritro.android.app.util.ExamLauncher;

/**
 * Opens the exam held in outer.currentItem, so that field must be set before this runs.
 */
class MainOpenExamRunnable implements Runnable {
    final Main outer;

    public void run() {
        // Reads currentItem when the runnable runs, not when it is created.
        ExamLauncher.launch(outer, outer.currentItem);
    }

    MainOpenExamRunnable(Main activity) {
        super();
        outer = activity;
    }
}
