/*
 * Updates Exam_CourActive's input from its isActive flag. When the flag is set, the field shows a
 * fixed text, is disabled, and the activate button is hidden (8 is View.GONE). Otherwise the field
 * is cleared and enabled again.
 */
package net.fenritro.android.app.ui;

class ExamCourActiveStatusRunnable implements Runnable {
    final Exam_CourActive aus;

    public void run() {
        if (aus.isActive) {
            aus.codeInput.setText("\u672C\u8BFE\u76EE\u5DF2\u7ECF\u6FC0\u6D3B");
            aus.codeInput.setEnabled(false);
            aus.activeButton.setVisibility(8);
            return;
        } else {
            aus.codeInput.setText("");
            aus.codeInput.setEnabled(true);
            return;
        }
    }

    ExamCourActiveStatusRunnable(Exam_CourActive activity) {
        super();
        aus = activity;
    }
}
