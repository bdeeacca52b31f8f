package net.fenritro.android.app.ui;

import android.os.Message;

import java.util.ArrayList;

import net.fenritro.android.app.bean.Question;
import net.fenritro.android.app.bean.Range;

/**
 * Builds one answer-sheet cell per question, numbered from 1, then posts message 20 to
 * outer.timerHandler.
 */
class AnswerCardBuildTask implements Runnable {
    final Exam_Test outer;

    AnswerCardBuildTask(Exam_Test activity) {
        this.outer = activity;
    }

    public void run() {
        // In state 2 every answer is graded first, so each cell's type comes from getResult().
        // Otherwise the type is 5 when the question has a selected answer and 4 when it has none.
        if (outer.defaultState == 2)
            outer.gradeAll();
        outer.sheetItems = new ArrayList();
        for (int num = 0; num < outer.questions.size(); num++) {
            int type;
            if (outer.defaultState == 2)
                type = ((Question) outer.questions.get(num)).getResult();
            else if (!((Question) outer.questions.get(num)).getSelectedAnswer().equals(""))
                type = 5;
            else
                type = 4;
            // Question index 0 becomes cell 1, index 9 becomes cell 10.
            Range range = new Range(num + 1, type);
            outer.sheetItems.add(range);
        }

        Message msg = new Message();
        msg.what = 20;
        outer.timerHandler.sendMessage(msg);
    }
}
