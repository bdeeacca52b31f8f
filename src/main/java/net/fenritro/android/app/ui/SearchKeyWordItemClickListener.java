package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.fenritro.android.app.R;
import net.fenritro.android.app.bean.ExamInfo;

/**
 * Records the tapped search result in aus.selectedItem.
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
        if (aus.selectedItem == null) {
        }
    }

    SearchKeyWordItemClickListener(Search_KeyWord activity) {
        super();
        aus = activity;
    }
}
