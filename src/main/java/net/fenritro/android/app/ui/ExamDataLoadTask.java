package net.fenritro.android.app.ui;

import android.os.Message;

import net.fenritro.android.app.ExamApplication;

/**
 * Runs off the UI thread. It fills outer.questions for the current outer.mode, then posts message
 * 19 to outer.timerHandler so the handler can continue with the result.
 */
class ExamDataLoadTask implements Runnable {

    final Exam_Test outer;

    ExamDataLoadTask(Exam_Test activity) {
        this.outer = activity;
    }

    public void run() {
        switch (outer.mode) {
            case 1:
            case 2:
                // without a knowledge id the questions are queried by course id
                if (outer.appData.getKnowledgeId().equals("")) {
                    outer.questions = ExamApplication.queryQuestionItems(outer, outer.mode, outer.courseId);
                } else {
                    outer.questions = ExamApplication.queryQuestionItemsInRange(outer,
                            0,
                            Integer.MAX_VALUE,
                            outer.appData.getKnowledgeId());
                }
                break;
            case 3:
            case 4:
                // Modes 3, 4 and 6 look questions up by classId, converted to a string.
                outer.questions = ExamApplication.queryQuestionItems(outer, outer.mode, outer.classId + "");
                break;
            case 6:
                outer.questions = ExamApplication.queryQuestionItems(outer, outer.mode, outer.classId + "");
                break;
        }

        // This is posted for every mode, so for a mode not listed above the handler still gets 19
        // with outer.questions unchanged.
        Message msg = new Message();
        msg.what = 19;
        outer.timerHandler.sendMessage(msg);
    }
}
