/*
 * Drives the More tab activity under Robolectric. Each test taps a row of its expandable menu by
 * flat position, then checks the activity that row starts, the toast or dialog it shows, or the
 * rows it writes to the local database. StubServer is started once for the class, so the sync,
 * update and activation rows have a server to reach, and a fresh Exam_More is built before every
 * test. Background work is awaited by polling a condition while idling the main looper. The
 * activation tests build Exam_CourActive on its own and feed it state through Prefs, Data and the
 * screen's own fields.
 */
package net.fenritro.android.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import net.fenritro.android.app.CourSel;
import net.fenritro.android.app.R;
import net.fenritro.android.app.StubServer;
import net.fenritro.android.app.TabHostContent;
import net.fenritro.android.app.bean.Data;
import net.fenritro.android.app.db.DatabaseOpener;
import net.fenritro.android.app.util.Prefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The More tab's items, course activation, feedback/settings/about and the exit path. */
@RunWith(RobolectricTestRunner.class)
public class ExamMoreTest {

	/**
	 * Rebuilt before each test, so one test's menu taps never leave started activities for another
	 * test to see.
	 */
	private Exam_More more;

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@Before
	public void open() {
		more = Robolectric.buildActivity(Exam_More.class).setup().get();
	}

	/** Taps the menu row at this flat position (groups are expanded: 0 group, 1-3, 4 group, 5-6, 7 group, 8-11). */
	private void tap(int flat) {
		ExpandableListView list = more.findViewById(R.id.exp_more_ListView);
		// A fresh row view is built for the position because performItemClick needs a view; the
		// same flat value is passed as both position and id.
		list.performItemClick(list.getAdapter().getView(flat, null, list), flat, flat);
	}

	/**
	 * Polls up to 400 times with 25 ms sleeps, about 10 seconds in all. It idles the main looper
	 * each round so that results posted from worker threads get delivered, and fails if the
	 * condition is still false at the end.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/**
	 * Reads the first column of the first row of a single-value query such as count(*), then
	 * closes both the cursor and the database. A query that returns no rows would make getInt
	 * fail.
	 */
	private static int count(String sql) {
		SQLiteDatabase db = new DatabaseOpener(RuntimeEnvironment.getApplication()).openDatabase();
		android.database.Cursor c = db.rawQuery(sql, null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		db.close();
		return n;
	}

	@Test
	public void courseOpensCourSelForResult() {
		// Row 1 is the first child of the first group, per the flat layout in tap's comment.
		tap(1);
		ShadowActivity.IntentForResult started = shadowOf(more).getNextStartedActivityForResult();
		assertEquals(CourSel.class.getName(), started.intent.getComponent().getClassName());
		// The activity is started for result with request code 1, not with a plain startActivity.
		assertEquals(1, started.requestCode);
	}

	@Test
	public void activationFeedbackSettingsAboutOpenAndClose() {
		// The three arrays run in parallel: row i opens screens[i], whose back control is
		// backs[i]. For example, row 8 opens Exam_FeedBack, which closes through
		// feedback_paper_goback.
		int[] rows = { 2, 8, 9, 11 };
		Class<?>[] screens = { Exam_CourActive.class, Exam_FeedBack.class, Exam_Setting.class, About.class };
		int[] backs = { R.id.active_paper_goback, R.id.feedback_paper_goback, R.id.exam_setting_goback, R.id.about_back };
		for (int i = 0; i < rows.length; i++) {
			tap(rows[i]);
			Intent intent = shadowOf(more).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// The started screen is built from the captured intent so it gets the same extras;
			// clicking its back control must then leave it finishing.
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
			screen.findViewById(backs[i]).performClick();
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void syncCoursesFillsTheCatalogue() throws Exception {
		// Row 6 is the last child of the second group; after the sync toast appears, 16 course
		// classes are expected in tbCourseClass.
		tap(6);
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("\u540C\u6B65\u5B8C\u6210\uFF01", ShadowToast.getTextOfLatestToast());
		assertEquals(16, count("select count(*) from tbCourseClass"));
	}

	@Test
	public void syncExamDetailStoresTheCurrentPaper() throws Exception {
		Data data = (Data) more.getApplication();
		// Key code 111 and exam id 1 select which paper row 5 syncs; afterwards 5 detail rows are
		// expected for ExamID 1.
		data.setKeyCode(111);
		data.setExamId("1");
		tap(5);
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("\u540C\u6B65\u5B8C\u6210\uFF01", ShadowToast.getTextOfLatestToast());
		assertEquals(5, count("select count(*) from tbExamDetail where ExamID = '1'"));
	}

	@Test
	public void bothUpdateItemsOfferTheNewerVersion() throws Exception {
		for (int row : new int[] { 3, 10 }) {
			// The previous dialog is captured so the wait only succeeds on a new dialog.
			// ProgressDialog is itself an AlertDialog, so it is excluded to skip past the progress
			// shown during the check.
			Dialog before = ShadowDialog.getLatestDialog();
			tap(row);
			await(() -> {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != before && d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing();
			});
			AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("1.新增试卷同步；2.修复若干问题。", shadowOf(offer).getMessage().toString());
			// Dismissed so that the next row's wait cannot be satisfied by a dialog still showing.
			offer.dismiss();
		}
	}

	@Test
	public void backAsksThenGoesHome() {
		// Exam_More gets a TabHostContent parent on tab 4, so the exit path has a tab host to
		// return to tab 0.
		TabHostContent host = Robolectric.buildActivity(TabHostContent.class).setup().get();
		host.getTabHost().setCurrentTab(4);
		shadowOf(more).setParent(host);
		more.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back alone only raises the confirmation; the activity finishes only after the positive
		// button is clicked and the looper is idled.
		assertFalse(more.isFinishing());
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(more.isFinishing());
		assertEquals(0, host.getTabHost().getCurrentTab());
	}

	@Test
	public void activationNeedsLoginAndACode() throws Exception {
		Exam_CourActive active = Robolectric.buildActivity(Exam_CourActive.class).setup().get();
		View activate = active.findViewById(R.id.btn_Actvie);
		activate.performClick();
		assertEquals("\u8BF7\u5148\u767B\u5F55\uFF01", ShadowToast.getTextOfLatestToast());
		// A stored username counts as logged in, so the second click gets past the login check and
		// stops at the empty code.
		Prefs.putString(active, "EXAM_USERNAME", "tester");
		activate.performClick();
		assertEquals("\u8BF7\u8F93\u5165\u8BFE\u7A0B\u6FC0\u6D3B\u7801\uFF01", ShadowToast.getTextOfLatestToast());
		// the blocked machine is refused before any code is sent
		Field machine = Data.class.getDeclaredField("machineId");
		machine.setAccessible(true);
		// The machine id is written into Data through reflection, before the third click, so the
		// check runs with this value.
		machine.set(active.getApplication(), "FC7488C27623353A3E53A309433E675E");
		active.codeInput.setText("1234-5678");
		activate.performClick();
		assertEquals("\u6FC0\u6D3B\u7801\u9519\u8BEF\uFF0C\u8BF7\u8054\u7CFB\u5BA2\u670D\u4EBA\u5458\uFF01", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void activationShowsTheRefusalAndStays() throws Exception {
		Exam_CourActive active = Robolectric.buildActivity(Exam_CourActive.class).setup().get();
		Prefs.putString(active, "EXAM_USERNAME", "tester");
		active.codeInput.setText("1234-5678");
		active.findViewById(R.id.btn_Actvie).performClick();
		// The activation request runs off the main thread, so the test waits for its toast; after
		// a refusal the screen must stay open.
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("激活失败：授权服务不可用", ShadowToast.getTextOfLatestToast());
		assertFalse(active.isFinishing());
	}

	@Test
	public void stateShownIsNotActive() throws Exception {
		Exam_CourActive active = Robolectric.buildActivity(Exam_CourActive.class).setup().get();
		active.codeInput.setText("typed");
		// StatusThread is an inner class, so it is created on the activity instance. It is run and
		// joined directly, then the looper is idled so the handler's message reaches the views.
		Thread status = active.new StatusThread(active.handler);
		status.start();
		status.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(active.isActive);
		// The not-active state clears the typed text, keeps the input enabled and shows the
		// activate button.
		assertEquals("", active.codeInput.getText().toString());
		assertTrue(active.codeInput.isEnabled());
		assertEquals(View.VISIBLE, active.activeButton.getVisibility());
	}
}
