package net.fenritro.android.app.ui;

import android.os.Message;

import net.fenritro.android.app.ExamApplication;

/**
 * Runs off the UI thread. It fills exam.questions for the current exam.mode, then posts message 19
 * to exam.timerHandler so the handler can continue with the result.
 */
class ExamDataLoadTask implements Runnable {

    final Exam_Test exam;

    ExamDataLoadTask(Exam_Test exam) {
        this.exam = exam;
    }

    public void run() {
        switch (exam.mode) {
            case 1:
            case 2:
                // without a token the questions are queried by course id
                if (exam.appData.getToken().equals("")) {
                    exam.questions = ExamApplication.queryQuestionItems(exam, exam.mode, exam.courseId);
                } else {
                    exam.questions = ExamApplication.queryQuestionItemsInRange(exam,
                            0,
                            Integer.MAX_VALUE,
                            exam.appData.getToken());
                }
                break;
            case 3:
            case 4:
                // Modes 3, 4 and 6 look questions up by classId, converted to a string.
                exam.questions = ExamApplication.queryQuestionItems(exam, exam.mode, exam.classId + "");
                break;
            case 6:
                exam.questions = ExamApplication.queryQuestionItems(exam, exam.mode, exam.classId + "");
                break;
        }

        // This is posted for every mode, so for a mode not listed above the handler still gets 19
        // with exam.questions unchanged.
        Message msg = new Message();
        msg.what = 19;
        exam.timerHandler.sendMessage(msg);
    }
}
