/*
 * Sizes the drawer layouts just before the first draw, once real widths are known. The left layout
 * is made one screen wide, the right layout is pushed off-screen by a left margin of one screen
 * width, and the scroll layout takes the right layout's measured width, kept in menuWidth.
 */
package net.fenritro.android.app.ui;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * 用于绘制前嗲用，初始化各个抽屉视图的监听器
 * 
 */
class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	/**
	 * 外部类链接指针。此处为 Main。
	 */
	final Main outer;

	/**
	 * 构造函数。
	 * 
	 * @param activity
	 */
	LayoutPreDrawListener(Main activity) {
		this.outer = activity;
	}

	@Override
	public boolean onPreDraw() {
		// The initialized flag limits the sizing to the first pre-draw. Returning true in every
		// case lets each draw go ahead.
		if (!outer.initialized) {
			outer.menuWidth = outer.rightLayout.getWidth();

			RelativeLayout.LayoutParams pt = (RelativeLayout.LayoutParams) outer.leftLayout
					.getLayoutParams();
			RelativeLayout.LayoutParams pr = (RelativeLayout.LayoutParams) outer.rightLayout
					.getLayoutParams();
			ViewGroup.LayoutParams ps = outer.scrollLayout.getLayoutParams();

			// 大小
			pt.width = outer.appData.getScreenWidth();
			outer.leftLayout.setLayoutParams(pt);
			pr.leftMargin = outer.appData.getScreenWidth();
			outer.rightLayout.setLayoutParams(pr);
			ps.width = outer.menuWidth;
			outer.scrollLayout.setLayoutParams(ps);

			outer.initialized = true;
		}
		return true;
	}
}
