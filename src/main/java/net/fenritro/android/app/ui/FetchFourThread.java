package net.fenritro.android.app.ui;

import android.os.Handler;
import android.os.Message;

import net.fenritro.android.app.bean.ExamLoader;
import net.fenritro.android.app.ExamApplication;

/**
 * 获取数据下载用的异步线程。
 * 
 */
class FetchFourThread extends Thread {

	/** 所属的 Activity。 */
	final Main outer;

	/** 插入的页面标志 */
	private final int tag;

	/** 模式？ */
	private final int mode;

	/** 处理结果的 Handler。 */
	private final Handler handler;

	/**
	 * 构造函数。
	 * 
	 * @param main
	 *            所属的 Activity
	 * @param mode
	 *            模式
	 * @param tag
	 *            页面标志
	 * @param handler
	 *            处理结果
	 */
	FetchFourThread(final Main main, final int mode, final int tag,
			final Handler handler) {
		this.outer = main;
		this.mode = mode;
		this.tag = tag;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Results leave this thread only through the handler.
		Message msg = new Message();

		// 处理异常
		try {
			// 拉取远程数据。
			ExamLoader feed = ExamApplication.loadExamGroup(
					outer, "4",
					String.valueOf(outer.appData.getCurrentId()));

			// what holds the loader's wrong count on success. On any exception it is -1, and obj
			// holds the exception.
			msg.what = feed.getWrongCount();
			msg.obj = feed;

		} catch (Exception ex) {
			ex.printStackTrace();
			msg.what = -1;
			msg.obj = ex;
		}

		// arg1 echoes the mode and arg2 is fixed at 4, matching the group "4" above. The message
		// is sent only while pageNo still equals the tag given at start; otherwise it is dropped.
		msg.arg1 = this.mode; // 执行模式
		msg.arg2 = 4;

		// 页面号码是否一致，只有一致，才会进行更新
		if (outer.pageNo == this.tag) {
			// 处理结果。
			handler.sendMessage(msg);
		}
	}
}
