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
class MainListItemClickListener implements AdapterView.OnItemClickListener {
    final Main outer;

    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // Row 0 and footerView0 are ignored.
        if (position == 0 || view == outer.footerView0) {
            return;
        }
        // A plain TextView row holds the ExamInfo in its own tag. Composite rows hold it on the
        // title view.
        if (view instanceof TextView)
            outer.currentItem = (ExamInfo) view.getTag();
        else
            outer.currentItem = (ExamInfo) ((TextView) view.findViewById(R.id.Exam_listitem_title)).getTag();
        // Rows without an ExamInfo tag do nothing.
        if (outer.currentItem != null) {
            CourseDao dao = new CourseDao(outer);
            // The exam id must be stored before countExamDetails, which reads it back through
            // getExamId.
            outer.appData.setExamId(outer.currentItem.getId());
            outer.appData.setExamMinute(outer.currentItem.getExamMinute());
            outer.appData.setScoreNum(outer.currentItem.getScoreNum());
            // Clearing the knowledge id makes later loads go by exam id, not by knowledge point.
            outer.appData.setKnowledgeId("");
            // A count of 0 means nothing is stored locally for this key code and exam id.
            if (dao.countExamDetails(String.valueOf(outer.appData.getKeyCode()), outer.appData.getExamId()) == 0L) {
                // If checkWifiForDownload returns false, nothing is loaded and no dialog is shown.
                if (outer.checkWifiForDownload()) {
                    outer.loadingDialog = LoadingDialog.createDialog(outer);
                    outer.loadingDialog.show();
                    outer.new SyncThread(outer.uiHandler, String.valueOf(outer.appData.getKeyCode()), outer.appData.getExamId()).start();
                }
            } else {
                ExamLauncher.launch(outer, outer.currentItem);
                return;
            }
        }
    }

    MainListItemClickListener(Main activity) {
        super();
        outer = activity;
    }
}
