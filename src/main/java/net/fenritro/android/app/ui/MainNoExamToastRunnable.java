/*
 * Shows a fixed short toast over Main each time it runs, and keeps no state beyond its Main
 * reference.
 */
package net.fenritro.android.app.ui;

import android.widget.Toast;

class MainNoExamToastRunnable implements Runnable {
    final Main outer;

    public void run() {
        Toast.makeText(outer, "所选课程没有试卷！", Toast.LENGTH_SHORT).show();
    }

    MainNoExamToastRunnable(Main activity) {
        super();
        outer = activity;
    }
}
