package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.fenritro.android.app.R;
import net.fenritro.android.app.bean.ExamInfo;
import net.fenritro.android.app.db.CourseDao;
import net.fenritro.android.app.util.ExamLauncher;
import net.fenritro.android.app.widget.LoadingDialog;

/**
 * Opens an exam from the main list. It uses local details when present and downloads them
 * otherwise.
 */
class MainItemClickListener implements AdapterView.OnItemClickListener {
    final Main aus;

    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // Row 0 and footerView0 are ignored.
        if (position == 0 || view == aus.footerView0) {
            return;
        }
        // A plain TextView row holds the ExamInfo in its own tag. Composite rows hold it on the
        // title view.
        if (view instanceof TextView)
            aus.currentItem = (ExamInfo) view.getTag();
        else
            aus.currentItem = (ExamInfo) ((TextView) view.findViewById(R.id.Exam_listitem_title)).getTag();
        // Rows without an ExamInfo tag do nothing.
        if (aus.currentItem != null) {
            CourseDao dao = new CourseDao(aus);
            // The referrer must be stored before countExamDetails, which reads it back through
            // getReferrer.
            aus.appData.setReferrer(aus.currentItem.getId());
            aus.appData.setMessageCount(aus.currentItem.getExamMinute());
            aus.appData.setAtmeCount(aus.currentItem.getScoreNum());
            // Clearing the session key makes later loads go by referrer, not by session.
            aus.appData.setSessionKey("");
            // A count of 0 means nothing is stored locally for this key code and referrer.
            if (dao.countExamDetails(String.valueOf(aus.appData.getKeyCode()), aus.appData.getReferrer()) == 0L) {
                // If checkWifiForDownload returns false, nothing is loaded and no dialog is shown.
                if (aus.checkWifiForDownload()) {
                    aus.loadingDialog = LoadingDialog.createDialog(aus);
                    aus.loadingDialog.show();
                    aus.new SyncThread(aus.uiHandler, String.valueOf(aus.appData.getKeyCode()), aus.appData.getReferrer()).start();
                }
            } else {
                ExamLauncher.launch(aus, aus.currentItem);
                return;
            }
        }
    }

    MainItemClickListener(Main activity) {
        super();
        aus = activity;
    }
}
