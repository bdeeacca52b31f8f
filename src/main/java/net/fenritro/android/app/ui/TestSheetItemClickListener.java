package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.AdapterView;

class TestSheetItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final TestHandler outer;

	TestSheetItemClickListener(TestHandler testhandler) {
		this.outer = testhandler;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		outer.outer.viewPager.setCurrentItem(i);
		if (outer.outer.mode == 1) {
			outer.outer.defaultState = 3;
			outer.outer.exitButton.setText("答题卡");
			outer.outer.exitButton.setVisibility(0);
			outer.outer.titleView.setVisibility(8);
			outer.outer.typeView.setVisibility(0);
		} else {
			outer.outer.setTitleForMode();
			outer.outer.checkAnswerButton.setVisibility(0);
			outer.outer.typeView.setVisibility(8);
			outer.outer.exitButton.setVisibility(0);
		}
		outer.outer.answerSheetLayout.setVisibility(8);
		outer.outer.contentLayout.setVisibility(0);
		outer.outer.footerLayout.setVisibility(0);
	}
}
