/*
 * ListView that measures to the full height of all its rows, so it can sit inside a scrolling
 * page.
 */
package net.fenritro.android.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 选项列表：inside the page's scroll view it takes the height of all its rows, so the page scrolls
 * as one.
 */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the
		// largest size that fits. Used with AT_MOST, it lets ListView measure every row instead of
		// one screen's worth.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
