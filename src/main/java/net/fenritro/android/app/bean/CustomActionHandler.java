/*
 * Umeng notification-click handler whose custom-action callback only shows the message's s text as
 * a long Toast in the given context.
 */
package net.fenritro.android.app.bean;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.a.a_2;

class CustomActionHandler extends UmengNotificationClickHandler {
	final Data application;

	CustomActionHandler(Data app) {
		application = app;
	}

	@Override
	public void dealWithCustomAction(Context context,
			a_2 msg) {
		Toast.makeText(context, msg.s, Toast.LENGTH_LONG).show();
	}
}
