package net.fenritro.android.app.ui;

import java.util.ArrayList;

import net.fenritro.android.app.AnswerLogger;
import net.fenritro.android.app.bean.NamedCount;
import net.fenritro.android.app.bean.TripleCount;

class ExamUserMenuLoader implements Runnable {
	final Exam_User owner;

	ExamUserMenuLoader(Exam_User owner) {
		this.owner = owner;
	}

	public void run() {
		TripleCount stats = AnswerLogger.loadCounts(this.owner);

		owner.users = new ArrayList<NamedCount>();
		owner.users.add(new NamedCount("我的下载", stats.getSuccessCount()));
		owner.users.add(new NamedCount("最近练习", stats.getFailCount()));
		owner.users.add(new NamedCount("模拟考试", stats.getPendingCount()));
		this.owner.handler.post(owner.refreshRunnable);
	}
}
