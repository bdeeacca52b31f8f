/*
 * Handles a tap on an exam in Main's second list. It finds the tapped ExamInfo and records its id,
 * minutes and score count in the shared appData. If the exam's details are already stored locally,
 * the exam opens at once. If none are stored and checkWifiForDownload allows it, a loading dialog
 * is shown and a SyncThread is started that reports to uiHandler.
 */
package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.fenritro.android.app.R;
import net.fenritro.android.app.bean.ExamInfo;
import net.fenritro.android.app.db.CourseDao;
import net.fenritro.android.app.util.ExamLauncher;
import net.fenritro.android.app.widget.LoadingDialog;

/**
 * 题目列表项目单击事件
 * 
 */
class SecondListItemClickListener implements AdapterView.OnItemClickListener {

	/** 外部类链接指针 */
	final Main outer;

	SecondListItemClickListener(Main activity) {
		this.outer = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 and the footer row hold no exam and are ignored.
		if (position != 0 && view != outer.footerView1) {
			// 当用户有选择的item时。
			if (view instanceof TextView)
				outer.currentItem = (ExamInfo) view.getTag();
			else {
				// For rows that are not a TextView, the ExamInfo is kept on the title view's tag.
				TextView tView = (TextView) view
						.findViewById(R.id.Exam_listitem_title);
				outer.currentItem = (ExamInfo) tView.getTag();
			}
			// A row without a tag leaves currentItem null, and the tap does nothing.
			if (outer.currentItem != null) {
				// 判断本地有没有题目文件
				CourseDao dao = new CourseDao(outer);
				// Exam id, minutes and score count go into appData before the lookup. The knowledge
				// id is cleared, so the download confirm dialog goes by the paper.
				outer.appData.setExamId(outer.currentItem.getId());
				outer.appData.setExamMinute(outer.currentItem.getExamMinute());
				outer.appData.setScoreNum(outer.currentItem.getScoreNum());
				outer.appData.setKnowledgeId("");

				// Details are counted by the current class id and the exam id just stored. A count
				// of 0 means nothing is stored locally.
				long detailCount = dao.countExamDetails(String.valueOf(outer.appData.getCurrentId()), 
						outer.appData.getExamId());

				if (detailCount == 0) {
					// 再判断本地有没有 WIFI
					boolean canDownload = outer.checkWifiForDownload();
					// If checkWifiForDownload returns false, the exam is neither downloaded nor
					// opened.
					if (canDownload) {
						// 显示
						outer.loadingDialog = LoadingDialog
								.createDialog(outer);
						outer.loadingDialog
								.show();

						Main.SyncThread syncThread = outer.new SyncThread(
								outer.uiHandler, String.valueOf(outer.appData
										.getCurrentId()), outer.appData
										.getExamId());
						syncThread.start();
					}
				} else {
					// 打开该题目
					ExamLauncher.launch(outer, outer.currentItem);
				}
			}
		}
	}

}
