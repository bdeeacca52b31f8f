/*
 * ScrollView whose computeScrollDeltaToGetChildRectOnScreen always returns 0, so bringing a
 * focused child into view never scrolls it.
 */
package net.fenritro.android.app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	
	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	//停止自动滑动
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		return 0;
	}
}
