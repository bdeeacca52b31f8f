/*
 * Runs a keyword search off the UI thread with ExamApplication.searchExams, using the user name
 * from outer.data. It posts one Message: what is the loader's wrong count, or -1 with the
 * exception as obj on any failure, and obj is otherwise the loader.
 */
package net.fenritro.android.app.ui;

import android.os.Handler;
import android.os.Message;

import net.fenritro.android.app.ExamApplication;
import net.fenritro.android.app.bean.ExamLoader;

class SearchKeyWordLoadThread extends Thread {
    final Search_KeyWord outer;
    private final Handler handler;
    private final String keyword;
    private final int listType;
    private final int pageNum;

    public void run() {
        Message message = new Message();
        try {
            ExamLoader loader = ExamApplication.searchExams(outer, keyword, outer.data.getUserName());
            message.what = loader.getWrongCount();
            message.obj = loader;
        } catch (Exception e) {
            e.printStackTrace();
            message.what = -1;
            message.obj = e;
        }
        // arg1 is the caller's load type, and arg2 is always 1.
        message.arg1 = listType;
        message.arg2 = 1;
        // only deliver if no newer request was started meanwhile
        if (outer.pageSize == pageNum)
            handler.sendMessage(message);
    }

    /**
     * currentPage is kept as pageNum and compared with outer.pageSize when the thread finishes.
     */
    SearchKeyWordLoadThread(Search_KeyWord activity, int loadType, String keyword, int currentPage, Handler handler) {
        super();
        outer = activity;
        listType = loadType;
        this.keyword = keyword;
        // pageNum only feeds the delivery check in run and is not passed to searchExams.
        pageNum = currentPage;
        this.handler = handler;
    }
}
