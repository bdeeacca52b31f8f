/*
 * Multi-choice option click handler for Exam_Test that does nothing in review mode.
 */
package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import net.fenritro.android.app.R;
import net.fenritro.android.app.adapter.MultiChoiceAdapter;

class TestMultiChoiceListener implements AdapterView.OnItemClickListener {

	final Exam_Test outer;

	TestMultiChoiceListener(Exam_Test activity) {
		this.outer = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!outer.reviewMode) {
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.multi_item_CheckBox);
			checkBox.toggle();
			MultiChoiceAdapter adapter = (MultiChoiceAdapter) parent.getAdapter();
			// Rebuilds the whole answer on each click by joining the OPTION_LABELS entry of every
			// checked position in index order. For example, checking positions 0 and 2 gives
			// OPTION_LABELS[0] followed by OPTION_LABELS[2]. The loop expects keys 0 to size-1 to
			// be present.
			adapter.getCheckedMap().put(position, checkBox.isChecked());
			String answer = "";
			for (int i = 0; i < adapter.getCheckedMap().size(); i++) {
				if (adapter.getCheckedMap().get(i))
					answer += Exam_Test.OPTION_LABELS[i];
			}
			outer.saveAnswer(answer);
			// Refreshes the list so the checkboxes are redrawn from the adapter's map.
			adapter.notifyDataSetChanged();
		}
	}
}
