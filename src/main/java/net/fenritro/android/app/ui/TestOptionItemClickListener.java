/*
 * Handles Exam_Test's popup menu. The items list holds the labels shown, and a click is matched by
 * label text, not by position.
 */
package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import net.fenritro.android.app.util.Prefs;

class TestOptionItemClickListener implements AdapterView.OnItemClickListener {

	private final List<String> items;
	final Exam_Test outer;

	TestOptionItemClickListener(Exam_Test activity, List<String> list) {
		this.outer = activity;
		items = list;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (items.get(position).equals("答题卡"))
			outer.showAnswerSheet(1);
		if (items.get(position).equals("答题设置")) {
			// Flips appData.yjModel, saves it with Prefs.saveFlag under EXAM_YJMODEL, then
			// reapplies the background so the screen follows the new value.
			outer.appData.yjModel = !outer.appData.yjModel;
			Prefs.saveFlag(outer, "EXAM_YJMODEL");
			outer.applyBackground();
		}
		// The popup is closed after any item, including one that matches no label.
		if (outer.popupWindow != null && outer.popupWindow.isShowing())
			outer.popupWindow.dismiss();
	}
}
