/*
 * Builds the three user-menu entries from counts that AnswerLogger loads. It replaces
 * Exam_User.users with a new list, then posts refreshRunnable to Exam_User's handler. The fixed
 * entry order (downloads, recent practice, mock exams) sets row positions 0 to 2.
 */
package net.fenritro.android.app.ui;

import java.util.ArrayList;

import net.fenritro.android.app.AnswerLogger;
import net.fenritro.android.app.bean.NamedCount;
import net.fenritro.android.app.bean.TripleCount;

class ExamUserMenuLoader implements Runnable {
	final Exam_User outer;

	ExamUserMenuLoader(Exam_User outer) {
		this.outer = outer;
	}

	public void run() {
		TripleCount stats = AnswerLogger.loadCounts(this.outer);

		outer.users = new ArrayList<NamedCount>();
		outer.users.add(new NamedCount("我的下载", stats.getDownloadedCount()));
		outer.users.add(new NamedCount("最近练习", stats.getPractisedCount()));
		outer.users.add(new NamedCount("模拟考试", stats.getTestedCount()));
		// users is replaced before the post, so the posted runnable reads the new list.
		this.outer.handler.post(outer.refreshRunnable);
	}
}
