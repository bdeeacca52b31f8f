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

	TestHandler(Exam_Test exam_test) {
		this.outer = exam_test;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 17:
			int i = outer.remainingSeconds / 3600;
			int j = (outer.remainingSeconds % 3600) / 60;
			int k = (outer.remainingSeconds % 3600) % 60;
			outer.resultTimeView.setText((new StringBuilder(String.valueOf(i)))
					.append(":").append(j).append(":").append(k).toString());
			outer.remainingSeconds = outer.remainingSeconds - 1;
			break;

		case 18:
			outer.reviewMode = true;
			outer.showSubmitDialog();
			break;

		case 19:
			outer.dataLoaded = true;
			LinearLayout linearlayout = (LinearLayout) outer.findViewById(R.id.exam_test_lineprogress);
			if (outer.questions.size() == 0)
				Toast.makeText(outer, "没有找到数据", Toast.LENGTH_SHORT).show();
			else {
				outer.viewPager = (ViewPager) outer.findViewById(R.id.exam_test_pager);
				outer.initPager();
				outer.viewPager.setOffscreenPageLimit(2);
			}
			linearlayout.setVisibility(View.GONE);
			break;

		case 20:
			outer.scoreView.setText((new StringBuilder("总分：")).append(outer.totalScore)
					.append(" 得分：").append(outer.score).toString());
			int l = outer.appData.getScreenWidth()
					- (360 * outer.appData.getScreenWidth()) / 480;
			int i1 = l / 4;
			outer.answerSheetGrid.setVerticalSpacing(i1);
			outer.answerSheetGrid.setHorizontalSpacing(i1);
			outer.answerSheetGrid.setOnItemClickListener(new TestSheetItemClickListener(this));
			outer.answerSheetGrid.setAdapter(new AnswerSheetAdapter(outer,
					outer.sheetItems));
			outer.loadingDialog.cancel();
			break;

		case 33:
			outer.goNext();
			break;
		}
		super.handleMessage(message);
	}
}
