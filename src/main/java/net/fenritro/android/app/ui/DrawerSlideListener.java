/*
 * Passes drag events from MyLinearLayout to Main's drawer. Each drag step goes to scrollMenu. On
 * release, the left layout's current left margin decides whether a SlideTask animates the menu
 * closed or open.
 */
package net.fenritro.android.app.ui;

import android.widget.RelativeLayout;

/**
 * 抽屉菜单使用滑动监听事件
 * 
 */
class DrawerSlideListener implements MyLinearLayout.ScrollListener {

	/**
	 * 外部类链接指针。此处为 Main。
	 */
	final Main outer;

	/**
	 * 构造函数。
	 * 
	 * @param activity
	 */
	DrawerSlideListener(Main activity) {
		this.outer = activity;
	}

	/**
	 * 用户滑动菜单
	 * 
	 * @param leftMargin
	 */
	@Override
	public void onScrollBy(float leftMargin) {
		outer.scrollMenu(leftMargin);
	}

	/**
	 * 用户操作结束，根据当前位置，对菜单进行自动打开或关闭
	 */
	@Override
	public void onTouchUp() {
		RelativeLayout.LayoutParams pt = (RelativeLayout.LayoutParams) outer.leftLayout
				.getLayoutParams();
		int curX = pt.leftMargin;

		// Example: on a 1080-pixel screen the threshold is -540. A margin of -600 closes the menu
		// and -300 opens it. Exactly -540 opens, because the test is strict.
		if (curX < -outer.appData.getScreenWidth() / 2) {
			// 自动关闭
			outer.new SlideTask().execute(-Main.SCROLL_STEP); // 关闭
		} else {
			// 自动打开
			outer.new SlideTask().execute(Main.SCROLL_STEP); // 打开
		}
	}

}
