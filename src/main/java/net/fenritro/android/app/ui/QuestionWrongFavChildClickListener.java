package net.fenritro.android.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import net.fenritro.android.app.bean.Score;

/**
 * Opens Exam_Test for a tapped child of Question_Wrong's favoriteChilds list. It builds a Score
 * with a fixed label, mode 4 and the child's id, copies the Score's label, mode and class id into
 * extras, and starts the activity for a result with request code 0.
 */
class QuestionWrongFavChildClickListener implements ExpandableListView.OnChildClickListener {
    final Question_Wrong outer;

    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Score score = new Score("\u9ED8\u8BA4", 4, outer.favoriteChilds.get(groupPosition).get(childPosition).getId());
        Intent intent = new Intent(outer, Exam_Test.class);
        intent.putExtra("Exam_test_Id", score.getLabel());
        intent.putExtra("Exam_test_Model", score.getMode());
        intent.putExtra("Exam_test_classid", score.getClassId());
        outer.startActivityForResult(intent, 0);
        return false;
    }

    QuestionWrongFavChildClickListener(Question_Wrong activity) {
        super();
        outer = activity;
    }
}
