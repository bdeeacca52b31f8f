/*
 * Drives the course-choice flow through real activities against the local content server.
 * chooseCourse syncs the catalogue and clicks through CourSel, startMain builds Main and waits for
 * its drawer, and tapClass opens the drawer and picks a class, which makes Main sync that class's
 * papers. Loading runs off the main thread, so await polls a condition while idling the main
 * looper to deliver what the workers post back. The helpers are static and package-visible because
 * ExamListTest reuses them to reach a state with a class chosen.
 */
package net.fenritro.android.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import net.fenritro.android.app.CourSel;
import net.fenritro.android.app.ExamApplication;
import net.fenritro.android.app.R;
import net.fenritro.android.app.StubServer;
import net.fenritro.android.app.bean.Data;
import net.fenritro.android.app.db.CourseClass;
import net.fenritro.android.app.db.CourseDao;
import net.fenritro.android.app.db.DatabaseOpener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Choosing a course (CourSel), Main's drawer of its classes, switching class. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	/**
	 * The Robolectric application doubles as Data, which holds the category, parent class and key
	 * code these tests read.
	 */
	static Data data() {
		return (Data) RuntimeEnvironment.getApplication();
	}

	/**
	 * Polls up to 400 times at 25 ms, about ten seconds. Each round idles the main looper so
	 * results posted from worker threads get delivered; the final assert fails with "timed out" if
	 * the condition never held.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/**
	 * Runs one write statement with bound arguments on a short-lived connection, for rows the
	 * server does not know.
	 */
	static void sql(String sql, Object... args) {
		SQLiteDatabase db = new DatabaseOpener(data()).openDatabase();
		db.execSQL(sql, args);
		db.close();
	}

	/** Syncs the catalogue, then picks 建造师 → 一级建造师 in CourSel (started by intent). */
	static CourSel chooseCourse(Intent intent) throws Exception {
		// The catalogue is synced before CourSel starts so that its lists have data to show.
		new ExamApplication().syncCourses(data());
		CourSel sel = Robolectric.buildActivity(CourSel.class, intent).setup().get();
		ListView categories = sel.findViewById(R.id.lv_examfl);
		ListView courses = sel.findViewById(R.id.listView);
		// Each list's adapter is set only after its data loads, so every click waits for it; the
		// first category must be 建造师, with two courses under it.
		await(() -> categories.getAdapter() != null);
		assertEquals("建造师", categories.getAdapter().getItem(0));
		shadowOf(categories).performItemClick(0);
		await(() -> courses.getAdapter() != null);
		assertEquals(2, courses.getAdapter().getCount());
		// Clicking the first course makes the choice; CourSel then sets RESULT_OK and finishes, as
		// the first test checks.
		shadowOf(courses).performItemClick(0);
		return sel;
	}

	/** Main as started; waits until its drawer holds the current course's classes. */
	static Main startMain() throws Exception {
		// menuWidth must be positive by now, because the drawer's open position is a left margin
		// of -menuWidth.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		ListView classes = main.findViewById(R.id.main_lv_set);
		await(() -> classes.getAdapter() != null);
		assertTrue(main.menuWidth > 0);
		return main;
	}

	static int margin(Main main) {
		// The drawer's state shows as leftLayout's left margin: -menuWidth when open, 0 when
		// closed.
		return ((RelativeLayout.LayoutParams) main.leftLayout.getLayoutParams()).leftMargin;
	}

	/** Opens the drawer with its button and taps the class at position. */
	static void tapClass(Main main, int position) throws Exception {
		main.findViewById(R.id.main_btn_switch).performClick();
		await(() -> margin(main) == -main.menuWidth);
		// The class is tapped only after the opening movement has reached its end margin.
		shadowOf((ListView) main.findViewById(R.id.main_lv_set)).performItemClick(position);
	}

	static void switchToFirstClass(Main main) throws Exception {
		tapClass(main, 0);
		// Row 0 of these lists is not a paper, as ExamListTest's titles helper assumes, so a count
		// above 1 means papers arrived.
		await(() -> main.listView0.getAdapter().getCount() > 1);
	}

	@Test
	public void chosenCourseFillsDrawerAndSurvivesRestart() throws Exception {
		Main main = startMain();
		// The title-bar icon starts CourSel for a result; its intent is kept so the result can be
		// handed back to Main.
		main.findViewById(R.id.main_layright_icon).performClick();
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		CourSel sel = chooseCourse(request);
		assertTrue(sel.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(sel).getResultCode());
		// Activities built separately do not exchange results, so Main receives RESULT_OK by hand;
		// it then reloads the drawer with the new course's two classes.
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
		ListView classes = main.findViewById(R.id.main_lv_set);
		await(() -> classes.getAdapter().getCount() == 2);
		assertEquals("一级建造师", ((TextView) main.findViewById(R.id.main_layright_pview)).getText().toString());

		// Clearing the parent class in memory and rerunning the application's onCreate imitates a
		// restart. The chosen course must then come back from what was stored, both in the title
		// and in the drawer.
		data().setClassParentId("");
		data().setClassParentName("");
		data().onCreate();
		Main again = startMain();
		ListView drawer = again.findViewById(R.id.main_lv_set);
		assertEquals("一级建造师", ((TextView) again.findViewById(R.id.main_layright_pview)).getText().toString());
		assertEquals("建筑工程管理与实务", ((CourseClass) drawer.getAdapter().getItem(0)).getName());
		assertEquals("机电工程管理与实务", ((CourseClass) drawer.getAdapter().getItem(1)).getName());
		// The category name and id are restored along with the course.
		assertEquals("建造师", data().getCategoryName());
		assertEquals("1", data().getCategoryId());
	}

	@Test
	public void tappingClassSyncsItAndFillsFirstTab() throws Exception {
		// An empty intent chooses a course with no caller waiting for the result.
		chooseCourse(new Intent());
		Main main = startMain();
		switchToFirstClass(main);
		assertEquals("2013年一级建造师《建筑工程》真题", main.examItems0.get(0).getTitle());
		// Picking a class closes the drawer (margin 0) and makes 111 both the key code and the
		// first course in the database.
		assertEquals(0, margin(main));
		assertEquals(111, data().getKeyCode());
		CourseClass current = new CourseDao(data()).getFirstCourse();
		assertEquals(111, current.getId());
		assertEquals("建筑工程管理与实务", current.getName());
		// the synced papers carry the class just chosen as their class name (My_Down, Question_Wrong)
		SQLiteDatabase db = new DatabaseOpener(data()).openDatabase();
		Cursor c = db.rawQuery("select distinct ClassName from tbExamInfo where ClassID = 111", null);
		assertTrue(c.moveToNext());
		assertEquals("建筑工程管理与实务", c.getString(0));
		// distinct must give exactly one name, so every paper of class 111 carries it.
		assertEquals(1, c.getCount());
		c.close();
		db.close();
	}

	@Test
	public void draggingOpenDrawerRightClosesIt() throws Exception {
		Main main = startMain();
		main.findViewById(R.id.main_btn_switch).performClick();
		await(() -> margin(main) == -main.menuWidth);
		View drawer = main.findViewById(R.id.mylaout);
		// A rightward drag on the open drawer, from x 20 to 140 in steps of 20, must close it and
		// bring the margin back to 0.
		drawer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 150, 0));
		for (int x = 40; x <= 140; x += 20) {
			drawer.dispatchTouchEvent(MotionEvent.obtain(0, x, MotionEvent.ACTION_MOVE, x, 150, 0));
		}
		drawer.dispatchTouchEvent(MotionEvent.obtain(0, 160, MotionEvent.ACTION_UP, 140, 150, 0));
		await(() -> margin(main) == 0);
	}

	@Test
	public void classWithoutPapersToasts() throws Exception {
		chooseCourse(new Intent());
		// Class 119 goes under parent 11 with ClassOrder 9, so it comes third in the drawer, at
		// the position tapped below, and the server has no papers for it.
		sql("insert into tbCourseClass(ClassId, ClassName, ParentID, ClassOrder) values (?, ?, ?, ?)", 119, "无试卷科目", 11, 9);
		Main main = startMain();
		tapClass(main, 2);
		await(() -> "所选课程没有试卷！".equals(ShadowToast.getTextOfLatestToast()));
		// A failed switch leaves no class chosen: key code 0, and a first course with id 0.
		assertEquals(0, data().getKeyCode());
		assertEquals(0, new CourseDao(data()).getFirstCourse().getId());
	}
}
