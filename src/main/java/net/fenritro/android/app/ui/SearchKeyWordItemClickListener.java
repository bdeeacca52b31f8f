package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.fenritro.android.app.R;
import net.fenritro.android.app.bean.ExamInfo;
import net.fenritro.android.app.widget.LoadingDialog;

/**
 * Records the tapped search result in aus.selectedItem and downloads and opens it.
 */
class SearchKeyWordItemClickListener implements AdapterView.OnItemClickListener {
    final Search_KeyWord aus;

    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // Row 0 is ignored.
        if (position == 0)
            return;
        // The ExamInfo is on the row when it is a TextView, otherwise on its title view.
        if (view instanceof TextView)
            aus.selectedItem = (ExamInfo) view.getTag();
        else
            aus.selectedItem = (ExamInfo) ((TextView) view.findViewById(R.id.Exam_listitem_title)).getTag();
        if (aus.selectedItem != null) {
            // The tapped paper becomes the current one, then it is downloaded and opened.
            aus.data.setReferrer(aus.selectedItem.getId());
            aus.data.setExamMinute(aus.selectedItem.getExamMinute());
            aus.data.setScoreNum(aus.selectedItem.getScoreNum());
            aus.data.setSubId("");
            aus.progressDialog = LoadingDialog.createDialog(aus);
            aus.progressDialog.show();
            aus.new SearchThread(aus.searchHandler, aus.data.getClassId(), aus.selectedItem.getId()).start();
        }
    }

    SearchKeyWordItemClickListener(Search_KeyWord activity) {
        super();
        aus = activity;
    }
}
