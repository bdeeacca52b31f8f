/*
 * Builds the tab host and wires each bottom button to its tab. TAGS, SCREENS and BUTTONS are
 * parallel arrays: index i gives one tab's tag, screen class and button, so their orders must stay
 * aligned. showHome and exitApp let other code return to the first tab or end the app.
 */
package net.fenritro.android.app;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;

import net.fenritro.android.app.ui.Exam_More;
import net.fenritro.android.app.ui.Exam_User;
import net.fenritro.android.app.ui.Main;
import net.fenritro.android.app.ui.Question_Wrong;
import net.fenritro.android.app.ui.Search_KeyWord;

/**
 * 启动界面：five tabs (exam, question, search, user, more), switched by the buttons at the bottom.
 */
public class TabHostContent extends TabActivity {

	private static final String[] TAGS = { "exam", "question", "search", "user", "more" };
	private static final Class<?>[] SCREENS = { Main.class, Question_Wrong.class, Search_KeyWord.class,
			Exam_User.class, Exam_More.class };
	private static final int[] BUTTONS = { R.id.main_tab_exam, R.id.main_tab_question, R.id.main_tab_search,
			R.id.main_tab_user, R.id.main_tab_more };

	private TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabhost_exam);
		tabHost = getTabHost();
		for (int i = 0; i < TAGS.length; i++) {
			tabHost.addTab(tabHost.newTabSpec(TAGS[i]).setIndicator(TAGS[i])
					.setContent(new Intent(this, SCREENS[i])));
			// Copies i into a final local because an anonymous listener can capture only final
			// variables. Each button then switches to its own tab.
			final int index = i;
			findViewById(BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tabHost.setCurrentTab(index);
				}
			});
		}
	}

	/** A tab's screen was closed from its exit dialog: the app ends. */
	public void onChildFinished() {
		exitApp();
	}

	/** Back to the exam tab. */
	public void showHome() {
		tabHost.setCurrentTab(0);
		((RadioButton) findViewById(BUTTONS[0])).setChecked(true);
	}

	public void exitApp() {
		// Finishes every registered screen before this one, so no activity is left behind the tab
		// host.
		ActivityStack.getInstance().finishAll();
		finish();
	}
}
