package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import net.fenritro.android.app.R;
import net.fenritro.android.app.adapter.MultiChoiceAdapter;

class TestMultiChoiceListener implements
		android.widget.AdapterView.OnItemClickListener {

	final Exam_Test outer;

	TestMultiChoiceListener(Exam_Test exam_test) {
		this.outer = exam_test;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		if (!outer.reviewMode) {
			CheckBox checkbox = (CheckBox) view.findViewById(R.id.multi_item_CheckBox);
			checkbox.toggle();
			MultiChoiceAdapter multichoiceadapter = (MultiChoiceAdapter) adapterview.getAdapter();
			multichoiceadapter.getCheckedMap().put(i, Boolean.valueOf(checkbox.isChecked()));
			String s = "";
			for (int j = 0; j < multichoiceadapter.getCheckedMap().size(); j++) {
				if (((Boolean) multichoiceadapter.getCheckedMap().get(Integer.valueOf(j))).booleanValue())
					s = (new StringBuilder(String.valueOf(s))).append(Exam_Test.OPTION_LABELS[j]).toString();
			}
			outer.saveAnswer(s);
			multichoiceadapter.notifyDataSetChanged();
		}
	}
}
