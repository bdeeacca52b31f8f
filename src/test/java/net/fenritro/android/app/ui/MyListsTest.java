/*
 * Checks the wrong-question and favourite screen and the three My_Down list types against a fixed
 * local state rebuilt before each test. Setup downloads the paper lists and details for classes
 * 111 and 211, calls AnswerLogger.log for both papers, and marks three questions wrong and one as
 * a favourite. The tests wait for the lists to fill, read rows as name-and-count text, and click
 * the first child of a group to capture the intent it starts. Rows are read from laid-out children
 * after idling the looper, so a position must be on screen.
 */
package net.fenritro.android.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import net.fenritro.android.app.AnswerLogger;
import net.fenritro.android.app.R;
import net.fenritro.android.app.StubServer;
import net.fenritro.android.app.bean.Data;
import net.fenritro.android.app.bean.ExamInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The wrong-question and favourite lists, and My_Down's three lists. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

	/**
	 * The shared application, which both the setup and the screens under test read and write.
	 */
	private final Data app = (Data) RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	/** Paper 1 (建造师 / class 111) and paper 13 (会计类 / class 211) downloaded as Main does; 2 + 1 wrong, 1 favourite. */
	@Before
	public void download() {
		app.syncExamList(app, "111", "建造师", "1", "建筑工程管理与实务");
		app.syncExamList(app, "211", "会计类", "2", "初级会计实务");
		// Details are fetched with an empty user name, and each paper is passed to
		// AnswerLogger.log after its details are in.
		app.syncExamDetail(app, "111", "1", "", app.getMachineId());
		AnswerLogger.log(app, "1");
		app.syncExamDetail(app, "211", "13", "", app.getMachineId());
		AnswerLogger.log(app, "13");
		AnswerLogger.recordWrongAnswer(app, "1", "1001");
		AnswerLogger.recordWrongAnswer(app, "1", "1002");
		AnswerLogger.recordWrongAnswer(app, "1", "1021");
		AnswerLogger.updateFavorite(app, "1", "1003");
	}

	/**
	 * Waits about 10 seconds at most; it is package-visible, so other classes in this package can
	 * call it.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	private static String row(ListView list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		// getChildAt counts from the first visible row, so the position is shifted by
		// getFirstVisiblePosition. An off-screen position yields null and a NullPointerException.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		TextView name = row.findViewById(R.id.lvitem_group_name), num = row.findViewById(R.id.lvitem_group_num);
		// Group rows carry the group name and count ids; when those are missing, the row is read
		// as a child row.
		if (name == null) {
			name = row.findViewById(R.id.lvitem_child_name);
			num = row.findViewById(R.id.lvitem_child_num);
		}
		return name.getText() + " " + num.getText();
	}

	private static Intent clickChild(Activity activity, ExpandableListView list, int group) {
		list.expandGroup(group);
		shadowOf(Looper.getMainLooper()).idle();
		// The packed position of the group's first child becomes a flat index, which counts the
		// groups and expanded children above it.
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
		list.performItemClick(list.getChildAt(flat), flat, 0);
		// Returns null when the click started nothing, as in My_Down, where a child only switches
		// lists.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void questionTabGroupsWrongAndFavouritesAndOpensAClass() throws Exception {
		ActivityController<Question_Wrong> controller = Robolectric.buildActivity(Question_Wrong.class).setup();
		Question_Wrong screen = controller.get();
		ExpandableListView wrong = screen.findViewById(R.id.expendlist);
		ExpandableListView favorite = screen.findViewById(R.id.expendlist_favorite);
		// Two groups are expected, one per category that has wrong questions.
		await(() -> wrong.getCount() == 2);
		assertEquals("建造师 2", row(wrong, 0));
		assertEquals("会计类 1", row(wrong, 1));
		wrong.expandGroup(0);
		// Once group 0 is expanded, its child takes flat position 1 and pushes the second group
		// down.
		assertEquals("建筑工程管理与实务 2", row(wrong, 1));

		// Group 1 is the class 211 group, so the session opens in mode 3 with that class id.
		Intent intent = clickChild(screen, wrong, 1);
		assertEquals(Exam_Test.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("Exam_test_Model", 0));
		assertEquals(211, intent.getIntExtra("Exam_test_classid", 0));

		screen.findViewById(R.id.my_favorite).performClick();
		assertEquals(View.GONE, wrong.getVisibility());
		assertEquals(View.VISIBLE, favorite.getVisibility());
		assertEquals("建造师 1", row(favorite, 0));
		assertEquals(1, favorite.getCount());
		intent = clickChild(screen, favorite, 0);
		assertEquals(4, intent.getIntExtra("Exam_test_Model", 0));
		assertEquals(111, intent.getIntExtra("Exam_test_classid", 0));

		screen.findViewById(R.id.my_wrong_question).performClick();
		assertEquals(View.VISIBLE, wrong.getVisibility());
		assertEquals(View.GONE, favorite.getVisibility());

		// back from a session that added a favourite: the hidden tab shows it too
		AnswerLogger.updateFavorite(app, "1", "1001");
		controller.pause().resume();
		// The wait reads favoriteAdapter directly because the favourite list is hidden until its
		// tab is clicked.
		await(() -> screen.favoriteAdapter.getGroupCount() == 1
				&& ((Question_Wrong.QuestionGroup) screen.favoriteAdapter.getGroup(0)).getTotal() == 2);
		screen.findViewById(R.id.my_favorite).performClick();
		assertEquals("建造师 2", row(favorite, 0));
	}

	private My_Down myDown(int type) {
		return Robolectric.buildActivity(My_Down.class,
				new Intent(app, My_Down.class).putExtra("my_Type", type)).setup().get();
	}

	private static String titles(ListView list) {
		StringBuilder titles = new StringBuilder();
		// Starts at adapter position 1, the same position the tests click for the first paper;
		// each id is followed by ';'.
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			titles.append(((ExamInfo) list.getAdapter().getItem(i)).getId()).append(';');
		}
		return titles.toString();
	}

	@Test
	public void downloadsGroupByCategoryAndClassAndOpenAPaper() throws Exception {
		// Type 1 groups the downloaded papers by category and class.
		My_Down screen = myDown(1);
		await(() -> screen.expandableList.getCount() == 2);
		assertEquals("建造师 1", row(screen.expandableList, 0));
		assertEquals("会计类 1", row(screen.expandableList, 1));
		screen.expandableList.expandGroup(1);
		assertEquals("初级会计实务 1", row(screen.expandableList, 2));

		// Clicking a class starts nothing; instead it hides the grouped list and fills the flat
		// paper list.
		assertNull(clickChild(screen, screen.expandableList, 1));
		assertEquals(View.GONE, screen.expandableList.getVisibility());
		await(() -> screen.listView.getAdapter().getCount() > 1);
		assertEquals("13;", titles(screen.listView));

		shadowOf(Looper.getMainLooper()).idle();
		// Clicking the first paper stores its id in Data and opens the begin screen with its
		// title.
		screen.listView.performItemClick(screen.listView.getChildAt(1), 1, 0);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(ExambeginActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2013年初级会计职称《初级会计实务》真题", intent.getStringExtra("Exam_Title"));
		assertEquals("13", app.getExamId());
	}

	@Test
	public void recentPracticeAndMockExamListTheirPapers() throws Exception {
		// Each prepare call follows an exam id set in Data: paper 1 is prepared with mode two, and
		// paper 13 with mode one and later mode two.
		app.setExamId("1");
		new AnswerLogger().prepareModeTwo(app, "111");
		app.setExamId("13");
		new AnswerLogger().prepareModeOne(app, "211");
		My_Down practised = myDown(2);
		await(() -> practised.listView.getAdapter().getCount() > 1);
		assertEquals("1;", titles(practised.listView));
		new AnswerLogger().prepareModeTwo(app, "211");
		// A refresh reloads the list, so paper 13's mode-two preparation shows up and the count
		// grows past 2.
		practised.listView.startRefreshing();
		await(() -> practised.listView.getAdapter().getCount() > 2);
		assertTrue(titles(practised.listView).contains("13;"));
		// Type 3 lists only paper 13, the one prepared with mode one, under its own title.
		My_Down tested = myDown(3);
		await(() -> tested.listView.getAdapter().getCount() > 1);
		assertEquals("13;", titles(tested.listView));
		assertEquals("模拟考试", ((TextView) tested.findViewById(R.id.my_down_title)).getText().toString());
	}
}
