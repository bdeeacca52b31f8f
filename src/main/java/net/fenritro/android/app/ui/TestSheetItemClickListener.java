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
			outer.outer.exitButton.setVisibility(View.VISIBLE);
			outer.outer.titleView.setVisibility(View.GONE);
			outer.outer.typeView.setVisibility(View.VISIBLE);
		} else {
			outer.outer.setTitleForMode();
			outer.outer.checkAnswerButton.setVisibility(View.VISIBLE);
			outer.outer.typeView.setVisibility(View.GONE);
			outer.outer.exitButton.setVisibility(View.VISIBLE);
		}
		outer.outer.answerSheetLayout.setVisibility(View.GONE);
		outer.outer.contentLayout.setVisibility(View.VISIBLE);
		outer.outer.footerLayout.setVisibility(View.VISIBLE);
	}
}
