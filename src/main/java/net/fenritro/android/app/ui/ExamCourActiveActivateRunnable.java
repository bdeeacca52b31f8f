/*
 * Runs after an activation attempt on Exam_CourActive: it finishes the activity when activeResult
 * contains a fixed marker text, and otherwise shows activeResult as a short toast.
 */
package net.fenritro.android.app.ui;

import android.widget.Toast;

class ExamCourActiveActivateRunnable implements Runnable {
    final Exam_CourActive aus;

    public void run() {
        if (aus.activeResult.contains("\u6FC0\u6D3B\u6210\u529F"))
            aus.finish();
        else
            Toast.makeText(aus, aus.activeResult, 0).show();
    }

    ExamCourActiveActivateRunnable(Exam_CourActive activity) {
        super();
        aus = activity;
    }
}
