/*
 * Base for hiding and showing the system bars. create picks the Honeycomb subclass on API 11 and
 * up and the window-flag subclass below it, both built from the same activity, decor view and
 * option bits. Callers call install, then hide, show or toggle. Subclasses report changes through
 * the listener field, which holds a no-op listener unless another is set.
 */
package net.fenritro.android.app.popup;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 用于隐藏、显示系统UI，提供兼容不同Android版本的方法
 *
 */
public abstract class FullScreenHelper {

	/**
	 * 设置后，旧版本安装时不设置全屏布局的窗口标志
	 */
	public static final int FLAG_LAYOUT_HIDE_NAV = 1;
	/**
	 * 全屏
	 */
	public static final int FLAG_FULLSCREEN = 1 << 1;
	/**
	 * 全屏并隐藏导航栏
	 */
	public static final int FLAG_IMMERSIVE = FLAG_FULLSCREEN | 1 << 2;

	protected Activity activity;
	protected View decorView;
	protected int flags;

	private static VisibilityListener DEFAULT_LISTENER = new NoOpVisibilityListener();

	protected FullScreenHelper(Activity activity, View view, int windowFlags) {
		this.activity = activity;
		this.decorView = view;
		this.flags = windowFlags;
	}

	/**
	 * 创建一个实例，根据版本
	 */
	public static FullScreenHelper create(Activity activity, View view,
			int windowFlags) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return new HoneycombFullScreenHelper(activity, view, windowFlags);
		} else {
			return new LegacyFullScreenHelper(activity, view, windowFlags);
		}
	}

	/**
	 * 隐藏
	 */
	public abstract void hide();

	/**
	 * 显示
	 */
	public abstract void show();

	/**
	 * 是否可见
	 */
	public abstract boolean isVisible();

	/**
	 * 切换
	 */
	public void toggle() {
		// toggle relies on isVisible, so it flips correctly only while the subclass keeps that
		// state current.
		if (isVisible()) {
			hide();
		} else {
			show();
		}
	}

	/**
	 * 设置监听器，传入null时使用默认的空监听器
	 */
	public void setVisibilityListener(VisibilityListener listener) {
		this.listener = listener == null ? DEFAULT_LISTENER : listener;
	}

	/**
	 * 安装
	 */
	public abstract void install();

	/**
	 * 可见性监听器
	 */
	public interface VisibilityListener {
		/**
		 * value为true表示可见，反之不可见
		 */
		void onVisibilityChanged(boolean visible);
	}

	/**
	 * Although declared last, this is set before any constructor body runs, so subclasses can call
	 * it without a null check.
	 */
	protected VisibilityListener listener = DEFAULT_LISTENER;
}
