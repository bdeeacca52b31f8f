/*
 * Answer sheet cell handler for Exam_Test, reached through the TestHandler that installed it. It
 * jumps the pager to the tapped question, sets the header views by mode, and swaps the sheet for
 * the question content and footer.
 */
package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.AdapterView;

class TestSheetItemClickListener implements AdapterView.OnItemClickListener {

	final TestHandler outer;

	TestSheetItemClickListener(TestHandler handler) {
		this.outer = handler;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		outer.outer.viewPager.setCurrentItem(position);
		// Mode 1 sets defaultState to 3 and relabels the exit button so the sheet can be reopened.
		// Other modes restore the mode title and show the check-answer button.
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
