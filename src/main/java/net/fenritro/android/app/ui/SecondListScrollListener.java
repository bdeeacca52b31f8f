/*
 * Scroll handler for Main's second list. Every scroll event is forwarded to listView1 so its
 * pull-to-refresh handling keeps working. When a scroll state change finds the footer as the last
 * visible row and the list tag at 1, it marks the list busy, shows the loading footer and requests
 * more through loadExamsTab1 with code 3.
 */
package net.fenritro.android.app.ui;

import android.view.View;
import android.widget.AbsListView;

import net.fenritro.android.app.R;
import net.fenritro.android.app.util.AppSettings;

/**
 * 列表滚动监听器。
 * 
 */
class SecondListScrollListener implements AbsListView.OnScrollListener {

	/**
	 * 外部类链接指针。此处为 Main。
	 */
	final Main outer;

	/**
	 * 构造函数。
	 * 
	 * @param activity
	 */
	SecondListScrollListener(Main activity) {
		this.outer = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		outer.listView1.onScrollStateChanged(view, scrollState);

		// With no items there is nothing to page through, so only the forwarding above happens.
		if (outer.examItems1.isEmpty()) {

		} else {
			// 判断是否滚动到底部
			boolean scrollEnd = false;
			// Any exception while locating the footer counts as not being at the end.
			try {
				if (view.getPositionForView(outer.footerView1) == view
						.getLastVisiblePosition())
					scrollEnd = true;
			} catch (Exception e) {
				scrollEnd = false;
			}

			int tag = AppSettings.toInt(outer.listView1.getTag());

			// Only tag 1 lets a load start. Setting the tag to 2 first means another scroll to the
			// bottom during the load fails this test, so no second request starts.
			if (scrollEnd && tag == 1) {

				outer.listView1.setTag(2); // 正在加载更多
				outer.footMore1.setText(R.string.load_ing);
				outer.footProgress1.setVisibility(View.VISIBLE);

				// 获取数据
				outer.loadExamsTab1(outer.pageNo,
						2, outer.loadHandler1, 3);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		outer.listView1.onScroll(view, firstVisibleItem,
				visibleItemCount, totalItemCount);
	}

}
