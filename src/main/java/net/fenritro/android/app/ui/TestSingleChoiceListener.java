/*
 * Single-choice option click handler for Exam_Test that does nothing in review mode. It keeps at
 * most one option checked, saves that option's label as the answer, and then either advances or
 * submits depending on mode.
 */
package net.fenritro.android.app.ui;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import net.fenritro.android.app.R;
import net.fenritro.android.app.adapter.SingleChoiceAdapter;

class TestSingleChoiceListener implements AdapterView.OnItemClickListener {

	final Exam_Test outer;

	TestSingleChoiceListener(Exam_Test activity) {
		this.outer = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!outer.reviewMode) {
			RadioButton radioButton = (RadioButton) view.findViewById(R.id.simple_item_RadioBox);
			radioButton.toggle();
			SingleChoiceAdapter adapter = (SingleChoiceAdapter) parent.getAdapter();
			// Clears every entry first so at most one position stays true; the tapped position
			// then takes the radio button's state after the toggle.
			for (int i = 0; i < adapter.getCheckedMap().size(); i++)
				adapter.getCheckedMap().put(i, false);

			adapter.getCheckedMap().put(position, radioButton.isChecked());
			// The saved answer is the single OPTION_LABELS entry for the tapped position.
			outer.saveAnswer(Exam_Test.OPTION_LABELS[position]);
			adapter.notifyDataSetChanged();
			// In mode 1 with autoNext set, sends message 33 to timerHandler, the code TestHandler
			// maps to goNext.
			if (outer.appData.autoNext && outer.mode == 1) {
				Message message = new Message();
				message.what = 33;
				outer.timerHandler.sendMessage(message);
			}
			// Outside mode 1, each choice is submitted straight away.
			if (outer.mode != 1)
				outer.submitCurrentAnswer();
		}
	}
}
