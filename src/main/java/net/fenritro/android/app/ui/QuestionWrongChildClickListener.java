/*
 * Opens Exam_Test for a tapped child of Question_Wrong's childs list. It builds a Score with a
 * fixed label, mode 3 and the child's id. It then passes the Score's label, mode and class id as
 * extras and starts the activity for a result with request code 0.
 */
package net.fenritro.android.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import net.fenritro.android.app.bean.Score;

class QuestionWrongChildClickListener implements ExpandableListView.OnChildClickListener {
    final Question_Wrong outer;

    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Mode 3 is the only difference from the favourites listener, which uses 4 and the
        // favoriteChilds list.
        Score score = new Score("\u9ED8\u8BA4", 3, outer.childs.get(groupPosition).get(childPosition).getId());
        Intent intent = new Intent(outer, Exam_Test.class);
        intent.putExtra("Exam_test_Id", score.getLabel());
        intent.putExtra("Exam_test_Model", score.getMode());
        intent.putExtra("Exam_test_classid", score.getClassId());
        outer.startActivityForResult(intent, 0);
        return false;
    }

    QuestionWrongChildClickListener(Question_Wrong activity) {
        super();
        outer = activity;
    }
}
