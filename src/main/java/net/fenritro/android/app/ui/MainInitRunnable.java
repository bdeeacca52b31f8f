/*
 * Fills Main's drawer. It shows the parent class name, attaches classAdapter to the settings list,
 * then checks the network. It reads outer.classAdapter, so that field must be set before run is
 * called.
 */
package net.fenritro.android.app.ui;

import android.widget.TextView;

import net.fenritro.android.app.R;

/**
 * 加载该组件的数据。
 * 
 */
class MainInitRunnable implements Runnable {

	/** 外部类链接指针 */
	final Main outer;

	/**
	 * 构造函数。
	 */
	MainInitRunnable(final Main activity) {
		this.outer = activity;
	}

	@Override
	public void run() {
		TextView pView = (TextView) outer
				.findViewById(R.id.main_layright_pview);
		pView.setText(outer.appData.getClassParentName());

		outer.settingsList.setAdapter(outer.classAdapter);
		outer.checkNetwork();
	}
}
