/*
 * Routes a click by outer.mode and, in mode 1, also by outer.defaultState, either offering
 * submission or opening the answer sheet with argument 1.
 */
package net.fenritro.android.app.ui;

import android.view.View;

class ExamButtonClickListener implements View.OnClickListener {

    final Exam_Test outer;

    ExamButtonClickListener(Exam_Test activity) {
        this.outer = activity;
    }

    public void onClick(View v) {
        switch (outer.mode) {
            case 1:
                // In mode 1 only states 1 and 3 act; any other state, like any unlisted mode,
                // ignores the click.
                switch (outer.defaultState) {
                    case 1:
                        outer.showSubmitDialog();
                        break;

                    case 3:
                        outer.showAnswerSheet(1);
                        break;
                }
                break;
            case 2:
            case 3:
            case 4:
            case 6:
                outer.showAnswerSheet(1);
                break;
        }
    }
}
