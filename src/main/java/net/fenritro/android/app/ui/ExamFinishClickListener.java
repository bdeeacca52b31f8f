package net.fenritro.android.app.ui;

import android.view.View;

class ExamFinishClickListener implements android.view.View.OnClickListener {

    final Exam_Test exam;

    ExamFinishClickListener(Exam_Test exam) {
        this.exam = exam;
    }

    /**
     * States 1 and 3 close the screen. State 2 leaves the answer sheet and returns to the current
     * question.
     */
    public void onClick(View v) {
        switch (exam.defaultState) {
            case 1:
                exam.finish();
                break;

            case 2:
                exam.showAnswerAndExplain(exam.currentIndex);
                exam.updateButtons(exam.currentIndex);
                // Mode 1 goes to state 3 rather than 1, which decides what the next click on this
                // button and on the exam button does.
                exam.defaultState = 1;
                if (exam.mode == 1)
                    exam.defaultState = 3;
                exam.exitButton.setText("答题卡");
                // 0 is View.VISIBLE and 8 is View.GONE. This swaps the answer sheet for the
                // question content and footer.
                exam.exitButton.setVisibility(0);
                exam.titleView.setVisibility(8);
                exam.typeView.setVisibility(0);
                exam.answerSheetLayout.setVisibility(8);
                exam.contentLayout.setVisibility(0);
                exam.footerLayout.setVisibility(0);
                break;

            case 3:
                exam.finish();
                break;

            default:
                break;
        }
    }
}
