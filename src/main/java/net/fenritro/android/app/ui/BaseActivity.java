package net.fenritro.android.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import net.fenritro.android.app.ActivityStack;

/**
 * 框架 Activity。
 * 
 */
public class BaseActivity extends Activity {

	/** Activity 是否在活动期 */
	private boolean active = true;

	/** 决定 onKeyDown 的方法是否传回 */
	private boolean passBackToSuper = true;

	/**
	 * Receives the back key first; when null, the back key goes to the activity alone.
	 */
	private View keyTarget;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Every activity adds itself to ActivityStack here and leaves it in onDestroy, so
		// subclasses must call super in both.
		super.onCreate(savedInstanceState);
		
		// 初始化。
		active = true;
		
		// 将自己加入堆栈。
		ActivityStack.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().removeActivity(this);
	}

	/**
	 * 取得 Activity 是否在活动期。
	 * 
	 * @return boolean
	 */
	public boolean getActive() {
		return active;
	}

	/**
	 * 设置 Activity 是否在活动期。
	 * 
	 * @param active
	 *            boolean
	 */
	public void setActive(boolean active) {
		this.active = active;
	}
	
	/**
	 * 设置 super.onKeyDown(keyCode, event) 是否被调用。
	 * @param passBack boolean
	 */
	public void setPassBackToSuper(boolean passBack) {
		passBackToSuper = passBack;
	}

	/**
	 * 设置 键被点击时的实际目标 View。
	 * @param passBack boolean
	 * @param keyTarget View
	 */
	public void setKeyTarget(boolean passBack, View keyTarget) {
		// Sets both fields together; setPassBackToSuper changes only the flag.
		passBackToSuper = passBack;
		this.keyTarget = keyTarget;
	}

	/**
	 * 捕获 Keydown 事件。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 在 Activity 中捕获返回键按下的事件。
		if (keyCode == KeyEvent.KEYCODE_BACK && keyTarget != null) {
			// The target's return value is ignored. If passBackToSuper is false, super is never
			// called, so the default back handling is skipped.
			keyTarget.onKeyDown(keyCode, event);
			
			if (!passBackToSuper) {
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
