/*
 * Opens the tapped paper from My_Down's list. It takes the ExamInfo tagged on the row, stores its
 * id on the Data application object and hands the item to ExamLauncher.
 */
package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.fenritro.android.app.R;
import net.fenritro.android.app.bean.Data;
import net.fenritro.android.app.bean.ExamInfo;
import net.fenritro.android.app.util.ExamLauncher;

class MyDownItemClickListener implements AdapterView.OnItemClickListener {
    final My_Down outer;

    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // Taps at position 0 are ignored, so no row there can open a paper.
        if (position == 0)
            return;
        // A TextView row carries the ExamInfo as its own tag. Any other row carries it on its
        // Exam_listitem_title child.
        if (view instanceof TextView)
            outer.currentItem = (ExamInfo) view.getTag();
        else
            outer.currentItem = (ExamInfo) ((TextView) view.findViewById(R.id.Exam_listitem_title)).getTag();
        // An untagged row leaves currentItem null, so nothing is stored or launched.
        if (outer.currentItem != null) {
            ((Data) outer.getApplication()).setExamId(outer.currentItem.getId());
            // The exam id is stored on the Data application object before the launch.
            ExamLauncher.launch(outer, outer.currentItem);
        }
    }

    MyDownItemClickListener(My_Down activity) {
        super();
        outer = activity;
    }
}
