/*
 * Item clicks on Main's fourth list, which holds knowledge points. The clicked row's ExamInfo
 * becomes Main.currentItem, and its id becomes the knowledge id in appData. If the local database
 * has no details for that class and knowledge point, and checkWifiForDownload agrees, a loading
 * dialog is shown and FetchThread downloads them, reporting to uiHandler. Otherwise ExamLauncher
 * opens the item at once.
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
class FourthListItemClickListener implements AdapterView.OnItemClickListener {

	/** 外部类链接指针 */
	final Main outer;

	FourthListItemClickListener(Main activity) {
		this.outer = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 and footerView3 are skipped, so clicks on the header slot or the footer never
		// select an item.
		if (position != 0 && view != outer.footerView3) {
			// 当用户有选择的item时。
			if (view instanceof TextView)
				outer.currentItem = (ExamInfo) view.getTag();
			else {
				TextView tView = (TextView) view
						.findViewById(R.id.Exam_listitem_title);
				// A row with no tagged title view leaves currentItem null, and the check below
				// then makes the click a no-op.
				outer.currentItem = (ExamInfo) tView.getTag();
			}
			if (outer.currentItem != null) {
				// 判断本地有没有题目文件
				CourseDao dao = new CourseDao(outer);
				// The item's id is the knowledge point that the lookup and the download
				// read back as the knowledge id; currentId is the class.
				outer.appData.setKnowledgeId(outer.currentItem.getId());

				// The class id is passed as text, and the knowledge id is the value just stored,
				// so the lookup and the download use the same pair.
				long detailCount = dao.countKnowledgeDetails(String.valueOf(outer.appData
						.getCurrentId()), outer.appData.getKnowledgeId());

				// 0 means not stored locally. A download starts only if checkWifiForDownload
				// allows it.
				if (detailCount == 0) {
					// 再判断本地有没有 WIFI
					boolean isGO = outer.checkWifiForDownload();
					if (isGO) {
						// 显示
						outer.loadingDialog = LoadingDialog
								.createDialog(outer);
						// The dialog is stored in Main.loadingDialog, where the uiHandler side can
						// reach it after the fetch.
						outer.loadingDialog
								.show();

						// The loading dialog is shown before the thread starts, and the thread
						// reports to uiHandler.
						Main.FetchThread fetchThread = outer.new FetchThread(
								outer.uiHandler, String.valueOf(outer.appData
										.getCurrentId()), outer.appData
										.getKnowledgeId());
						// Unlike the third list, this path does not set the exam id, minutes or
						// score count in appData.
						fetchThread.start();
					}
				} else {
					// 打开该题目
					ExamLauncher.launch(outer, outer.currentItem);
				}
			}
		}
	}
}
