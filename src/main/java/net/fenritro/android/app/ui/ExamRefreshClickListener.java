package net.fenritro.android.app.ui;

import android.view.View;

class ExamRefreshClickListener implements android.view.View.OnClickListener {

    final Exam_Test exam;

    ExamRefreshClickListener(Exam_Test exam) {
        this.exam = exam;
    }

    /**
     * Every click toggles the favourite through the exam; this listener keeps no state.
     */
    public void onClick(View v) {
        exam.toggleFavorite();
    }
}
