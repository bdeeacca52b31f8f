/*
 * Main thread message handler for Exam_Test: timers and loaders post codes here, and it updates
 * the activity's fields and views. Code 17 ticks the countdown, 18 enters review mode and shows
 * the submit dialog, 19 finishes loading questions, 20 fills the score and answer sheet, and 33
 * moves to the next question. Every message is also passed to the base handler.
 */
package net.fenritro.android.app.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import net.fenritro.android.app.R;
import net.fenritro.android.app.adapter.AnswerSheetAdapter;

class TestHandler extends Handler {

	final Exam_Test outer;

	TestHandler(Exam_Test activity) {
		this.outer = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;

		case 17:
			// Example: remainingSeconds 3725 gives 1 hour, 2 minutes and 5 seconds, shown as 1:2:5
			// because no part is zero-padded. The field is decremented after display, so each tick
			// shows the value from before it.
			int hours = outer.remainingSeconds / 3600;
			int minutes = (outer.remainingSeconds % 3600) / 60;
			int seconds = (outer.remainingSeconds % 3600) % 60;
			outer.resultTimeView.setText(hours + ":" + minutes + ":" + seconds);
			outer.remainingSeconds = outer.remainingSeconds - 1;
			break;

		case 18:
			outer.reviewMode = true;
			outer.showSubmitDialog();
			break;

		case 19:
			// The progress layout is hidden whether or not questions were found, but the pager is
			// only set up when the list is not empty.
			outer.dataLoaded = true;
			LinearLayout progressLayout = (LinearLayout) outer.findViewById(R.id.exam_test_lineprogress);
			if (outer.questions.size() == 0)
				Toast.makeText(outer, "没有找到数据", Toast.LENGTH_SHORT).show();
			else {
				outer.viewPager = (ViewPager) outer.findViewById(R.id.exam_test_pager);
				outer.initPager();
				// Keeps two pages on each side of the current one alive.
				outer.viewPager.setOffscreenPageLimit(2);
			}
			progressLayout.setVisibility(View.GONE);
			break;

		case 20:
			outer.scoreView.setText("总分：" + outer.totalScore + " 得分：" + outer.score);
			// Example: a width of 480 gives 480 minus 360, which is 120, so each gap is 30;
			// integer division truncates any remainder.
			int freeWidth = outer.appData.getScreenWidth()
					- (360 * outer.appData.getScreenWidth()) / 480;
			int spacing = freeWidth / 4;
			outer.answerSheetGrid.setVerticalSpacing(spacing);
			outer.answerSheetGrid.setHorizontalSpacing(spacing);
			// The item listener gets this handler, not the activity, and reaches Exam_Test through
			// outer.outer.
			outer.answerSheetGrid.setOnItemClickListener(new TestSheetItemClickListener(this));
			outer.answerSheetGrid.setAdapter(new AnswerSheetAdapter(outer,
					outer.sheetItems));
			outer.loadingDialog.cancel();
			break;

		case 33:
			outer.goNext();
			break;
		}
		super.handleMessage(msg);
	}
}
