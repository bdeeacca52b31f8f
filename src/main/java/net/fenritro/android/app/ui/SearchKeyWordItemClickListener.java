/*
 * Turns a tap on a search result into a paper fetch. The row's ExamInfo fills the shared data
 * object, a loading dialog is shown, and a SearchThread started with the data's class id and the
 * paper id reports to searchHandler.
 */
package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.fenritro.android.app.R;
import net.fenritro.android.app.bean.ExamInfo;
import net.fenritro.android.app.widget.LoadingDialog;

/**
 * Records the tapped search result in outer.selectedItem and downloads and opens it.
 */
class SearchKeyWordItemClickListener implements AdapterView.OnItemClickListener {
    final Search_KeyWord outer;

    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // Taps at position 0 are ignored.
        if (position == 0)
            return;
        // A TextView row carries the ExamInfo as its own tag. Any other row carries it on its
        // Exam_listitem_title child. An untagged row does nothing.
        if (view instanceof TextView)
            outer.selectedItem = (ExamInfo) view.getTag();
        else
            outer.selectedItem = (ExamInfo) ((TextView) view.findViewById(R.id.Exam_listitem_title)).getTag();
        if (outer.selectedItem != null) {
            // The tapped paper becomes the current one, then it is downloaded and opened.
            outer.data.setExamId(outer.selectedItem.getId());
            outer.data.setExamMinute(outer.selectedItem.getExamMinute());
            outer.data.setScoreNum(outer.selectedItem.getScoreNum());
            // Any knowledge id left from an earlier selection is cleared to the empty string.
            outer.data.setKnowledgeId("");
            // The dialog is kept on outer so code outside this listener can reach and close it.
            outer.progressDialog = LoadingDialog.createDialog(outer);
            outer.progressDialog.show();
            outer.new SearchThread(outer.searchHandler, outer.data.getClassId(), outer.selectedItem.getId()).start();
        }
    }

    SearchKeyWordItemClickListener(Search_KeyWord activity) {
        super();
        outer = activity;
    }
}
