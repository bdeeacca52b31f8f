/*
 * Loads a paper list off the UI thread through ExamApplication.loadExamPaper and posts one Message
 * to the given Handler. On success, what holds the loader's wrong count and obj the loader. Any
 * exception instead gives what -1 with the exception as obj.
 */
package net.fenritro.android.app.ui;

import android.os.Handler;
import android.os.Message;

import net.fenritro.android.app.ExamApplication;
import net.fenritro.android.app.bean.ExamLoader;

class MyDownLoadThread extends Thread {
    final My_Down outer;
    private final Handler handler;
    private final String query;
    private final int queryType;
    private final int type;


    public void run() {
        Message message = new Message();
        try {
            ExamLoader loader = ExamApplication.loadExamPaper(outer, queryType, query);
            message.what = loader.getWrongCount();
            message.obj = loader;
        } catch (Exception e) {
            e.printStackTrace();
            message.what = -1;
            message.obj = e;
        }
        // arg1 carries the caller's load type, which the handler uses to finish the header. arg2
        // is always 1.
        message.arg1 = type;
        message.arg2 = 1;
        // only deliver if the selection has not changed meanwhile
        if (outer.queryType == queryType)
            handler.sendMessage(message);
    }

    /**
     * queryType is compared with outer.queryType when the thread finishes.
     */
    MyDownLoadThread(My_Down activity, int loadType, int queryType, String query, Handler handler) {
        super();
        outer = activity;
        type = loadType;
        this.queryType = queryType;
        this.query = query;
        this.handler = handler;
    }
}
