/*
 * Umeng intent service whose b override first calls the superclass, then parses the intent's
 * "body" extra as JSON into an a_2 and passes the body and the s field to com.umeng.a.a.b.d.
 */
package net.fenritro.android.app.bean;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.a.a_2;

import org.json.JSONObject;

public class MessageService extends UmengBaseIntentService {
	private static final String TAG = MessageService.class.getName();

	@Override
	protected void b(Context context, Intent intent) {
		super.b(context, intent);
		try {
			// 取得消息体
			String message = intent.getStringExtra("body");
			a_2 msg = new a_2(
					new JSONObject(message));
			com.umeng.a.a.b.d(TAG, "message=" + message); // 消息体的内容
			com.umeng.a.a.b.d(TAG, "custom=" + msg.s); // 自定义消息的内容
		} catch (Exception e) {
			com.umeng.a.a.b.e(TAG, e.getMessage());
		}
	}
}
