/*
 * Listener that ties a clickable view to the favourite toggle of one Exam_Test instance, held in a
 * final field.
 */
package net.fenritro.android.app.ui;

import android.view.View;

class ExamTestToggleFavoriteClickListener implements View.OnClickListener {

    final Exam_Test outer;

    ExamTestToggleFavoriteClickListener(Exam_Test activity) {
        this.outer = activity;
    }

    /**
     * Every click toggles the favourite through the outer Exam_Test; this listener keeps no state.
     */
    public void onClick(View v) {
        outer.toggleFavorite();
    }
}
