/*
 * Pull-to-refresh handler for Main's fourth list. It calls loadExamsTab3 with the current page, 4,
 * loadHandler3 and 2; the matching scroll listener passes 3 instead when loading more.
 */
package net.fenritro.android.app.ui;

import net.fenritro.android.app.widget.PullToRefreshListView;

/**
 * 列表刷新事件
 * 
 */
class FourthListRefreshListener implements
		PullToRefreshListView.OnRefreshListener {

	/**
	 * 外部类链接指针。此处为 Main。
	 */
	final Main outer;

	/**
	 * 构造函数。
	 * 
	 * @param activity
	 */
	FourthListRefreshListener(Main activity) {
		this.outer = activity;
	}

	@Override
	public void onRefresh() {
		// 获取数据
		outer.loadExamsTab3(outer.pageNo, 4, outer.loadHandler3, 2);
	}

}
