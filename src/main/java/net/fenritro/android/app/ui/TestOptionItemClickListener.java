package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import net.fenritro.android.app.util.Prefs;

class TestOptionItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	private final List items;
	final Exam_Test outer;

	TestOptionItemClickListener(Exam_Test exam_test, List list) {
		this.outer = exam_test;
		items = list;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		if (((String) items.get(i)).equals("答题卡"))
			outer.showAnswerSheet(1);
		if (((String) items.get(i)).equals("答题设置")) {
			outer.appData.yjModel = !outer.appData.yjModel;
			Prefs.saveFlag(outer, "EXAM_YJMODEL");
			outer.applyBackground();
		}
		if (outer.popupWindow != null && outer.popupWindow.isShowing())
			outer.popupWindow.dismiss();
	}
}
