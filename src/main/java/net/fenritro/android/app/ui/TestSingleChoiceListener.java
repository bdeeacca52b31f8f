package net.fenritro.android.app.ui;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import net.fenritro.android.app.R;
import net.fenritro.android.app.adapter.SingleChoiceAdapter;

class TestSingleChoiceListener implements
		android.widget.AdapterView.OnItemClickListener {

	final Exam_Test outer;

	TestSingleChoiceListener(Exam_Test exam_test) {
		this.outer = exam_test;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		if (!outer.reviewMode) {
			RadioButton radiobutton = (RadioButton) view.findViewById(R.id.simple_item_RadioBox);
			radiobutton.toggle();
			SingleChoiceAdapter singlechoiceadapter = (SingleChoiceAdapter) adapterview.getAdapter();
			for (int j = 0; j < singlechoiceadapter.getCheckedMap().size(); j++)
				singlechoiceadapter.getCheckedMap().put(j, Boolean.valueOf(false));

			singlechoiceadapter.getCheckedMap().put(i, Boolean.valueOf(radiobutton.isChecked()));
			String s = Exam_Test.OPTION_LABELS[i];
			outer.saveAnswer(s);
			singlechoiceadapter.notifyDataSetChanged();
			if (outer.appData.autoNext && outer.mode == 1) {
				Message message = new Message();
				message.what = 33;
				outer.timerHandler.sendMessage(message);
			}
			if (outer.mode != 1)
				outer.submitCurrentAnswer();
		}
	}
}
