/*
 * Passes every touch through a GestureDetector before normal dispatch and reports horizontal
 * scroll distances and finger lifts to a ScrollListener. It takes events from its children while
 * the detector reports a scroll that is at least as horizontal as it is vertical.
 * dispatchTouchEvent stores that verdict in intercepting, and onInterceptTouchEvent returns it.
 */
package net.fenritro.android.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

//添加监听，与后续动作相关
public class MyLinearLayout extends LinearLayout {
	public ScrollListener scrollListener;
	private boolean intercepting;
	private GestureDetector gestureDetector;
	View.OnTouchListener touchListener;
	private boolean touching = false;//是否在按下屏幕
	
	public interface ScrollListener {
		public void onScrollBy(float offset);//偏移像素
		public void onTouchUp();
	}

	public MyLinearLayout(Context context) {
		super(context);
		gestureDetector = new GestureDetector(new ScrollGestureListener());
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(new ScrollGestureListener());
	}

	public void setOnScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
	//筛选过滤事件
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// onDown returns false from the base listener, so interception begins only with a mostly
		// horizontal onScroll.
		intercepting = gestureDetector.onTouchEvent(event);
		//手指抬起事件
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// scrollListener must be set before the first touch, because both callbacks use it
			// directly.
			scrollListener.onTouchUp();
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		super.onInterceptTouchEvent(event);
		return intercepting;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.touching = false;
		return super.onTouchEvent(event);
	}

	class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			MyLinearLayout.this.touching = true;
			return super.onDown(e);
		}
		/**
		 * @param e1 第一个ACTION_DOWN MotionEvent
		 * @param e2 最后一个MotionEvent
		 * @param distanceX 距离
		 * @param distanceY 距离
		 * @see android.view.GestureDetector.SimpleOnGestureListener#onScroll(android.view.MotionEvent, android.view.MotionEvent, float, float)
		 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			//触摸的时候不再进行滚动
			if (!MyLinearLayout.this.touching) {
				MyLinearLayout.this.scrollListener.onScrollBy(distanceX);
				// For distances x 10 and y 3 this returns true and the layout intercepts; for x 3
				// and y 10 it returns false. onScrollBy is skipped while touching is still set
				// from onDown.
				return Math.abs(distanceY) > Math.abs(distanceX) ? false : true;
			} else {
				return Math.abs(distanceY) > Math.abs(distanceX) ? false : true;
			}
		}
	}
}
