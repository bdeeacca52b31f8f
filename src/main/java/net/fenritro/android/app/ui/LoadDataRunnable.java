package net.fenritro.android.app.ui;

import net.fenritro.android.app.adapter.ClassListAdapter;
import net.fenritro.android.app.db.CourseDao;

class LoadDataRunnable implements Runnable {

	/** 外部类链接指针 */
	final Main outer;

	/**
	 * 构造函数。
	 * 
	 * @param activity
	 */
	LoadDataRunnable(Main activity) {
		this.outer = activity;
	}

	@Override
	public void run() {
		// 读取科目数据
		CourseDao dao = new CourseDao(outer);
		// Classes are read for the current class parent and class id in appData.
		outer.classItems = dao.listChildClasses(outer.appData.getClassParentId(),
				outer.appData.getCurrentId());

		outer.classAdapter = new ClassListAdapter(outer, outer.classItems);

		// This only builds the items and the adapter. Showing them is left to refreshRunnable,
		// posted on uiHandler.
		outer.uiHandler.post(outer.refreshRunnable);
	}

}
