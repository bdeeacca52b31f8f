/*
 * Handles the finish button by outer.defaultState: states 1 and 3 close the activity, while state
 * 2 leaves the answer sheet and returns to the question at outer.currentIndex.
 */
package net.fenritro.android.app.ui;

import android.view.View;

class ExamFinishClickListener implements View.OnClickListener {

    final Exam_Test outer;

    ExamFinishClickListener(Exam_Test activity) {
        this.outer = activity;
    }

    public void onClick(View v) {
        switch (outer.defaultState) {
            case 1:
                outer.finish();
                break;

            // Shows the current question's answer and explanation and refreshes the buttons for
            // outer.currentIndex before leaving state 2.
            case 2:
                outer.showAnswerAndExplain(outer.currentIndex);
                outer.updateButtons(outer.currentIndex);
                outer.defaultState = 1;
                // Mode 1 ends in state 3 rather than 1, so ExamButtonClickListener opens the
                // answer sheet instead of the submit dialog. In both states this button then
                // closes the activity.
                if (outer.mode == 1)
                    outer.defaultState = 3;
                outer.exitButton.setText("答题卡");
                // This swaps the answer sheet for the question content and footer.
                outer.exitButton.setVisibility(View.VISIBLE);
                outer.titleView.setVisibility(View.GONE);
                outer.typeView.setVisibility(View.VISIBLE);
                outer.answerSheetLayout.setVisibility(View.GONE);
                outer.contentLayout.setVisibility(View.VISIBLE);
                outer.footerLayout.setVisibility(View.VISIBLE);
                break;

            case 3:
                outer.finish();
                break;

            default:
                break;
        }
    }
}
