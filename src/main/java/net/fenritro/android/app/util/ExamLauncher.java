/*
 * Starts the two exam screens: ExambeginActivity for one exam, passing its title, or My_Down for a
 * list type given as an int.
 */
package net.fenritro.android.app.util;

import android.content.Context;
import android.content.Intent;

import net.fenritro.android.app.bean.ExamInfo;
import net.fenritro.android.app.ui.ExambeginActivity;
import net.fenritro.android.app.ui.My_Down;

/**
 * 打开试卷的开始界面，或“我的”列表。
 */
public class ExamLauncher {

	public static void launch(Context context, ExamInfo exam) {
		Intent intent = new Intent(context, ExambeginActivity.class);
		// Only the title goes in the intent. Anything else the exam screen needs has to come from
		// elsewhere, such as appData.
		intent.putExtra("Exam_Title", exam.getTitle());
		context.startActivity(intent);
	}

	/** type 1 我的下载, 2 最近练习, 3 模拟考试 */
	public static void launch(Context context, int type) {
		Intent intent = new Intent(context, My_Down.class);
		// The type goes in as the extra my_Type, using the numbers listed above.
		intent.putExtra("my_Type", type);
		context.startActivity(intent);
	}
}
