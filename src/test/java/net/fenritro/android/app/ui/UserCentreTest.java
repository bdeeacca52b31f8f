/*
 * Drives the user centre Exam_User and the login and register screens it starts, with StubServer
 * answering. It checks the toasts, the stored preferences and the views that follow. Screens are
 * opened as the centre opens them: a click on its button, then an activity built from the intent
 * it started for result. submit waits through MyListsTest.await for the screen to finish or for a
 * given toast. The last test seeds records and checks the centre's counts and the lists its rows
 * open.
 */
package net.fenritro.android.app.ui;

import static net.fenritro.android.app.ui.MyListsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.fenritro.android.app.AnswerLogger;
import net.fenritro.android.app.R;
import net.fenritro.android.app.StubServer;
import net.fenritro.android.app.bean.Data;
import net.fenritro.android.app.util.Prefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The user centre, login, register, logout and the counts of my papers. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

	/**
	 * The test application is a Data, so its preferences and user name can be read directly.
	 */
	private final Data app = (Data) RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	/**
	 * Sets ids[i] to values[i] for each id; extra values are ignored, so a case row of five fields
	 * plus its expected toast can be passed whole.
	 */
	private static void fill(Activity screen, int[] ids, String... values) {
		for (int i = 0; i < ids.length; i++) {
			((EditText) screen.findViewById(ids[i])).setText(values[i]);
		}
	}

	/**
	 * The field order that fill's values follow: user name, password, mobile, QQ, e-mail.
	 */
	private static final int[] REG = { R.id.input_uname, R.id.input_password, R.id.input_mobile, R.id.input_qq,
			R.id.input_email };
	private static final int[] LOGIN = { R.id.edit_uname, R.id.edit_password };

	/** Opens a screen from the centre's button, as the centre does. */
	private static <T extends Activity> T open(Exam_User centre, int button, Class<T> type) {
		centre.findViewById(button).performClick();
		// Taking the started-for-result intent also removes it, so the next open sees only the
		// next click.
		Intent intent = shadowOf(centre).getNextStartedActivityForResult().intent;
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void submit(Activity screen, int button, String toast) throws Exception {
		screen.findViewById(button).performClick();
		// A null toast means success, which these screens show by finishing; otherwise it waits
		// for that exact toast text.
		await(() -> toast == null ? screen.isFinishing() : toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void registersANewUserAndATakenNameToastsTheReason() throws Exception {
		Exam_User centre = Robolectric.buildActivity(Exam_User.class).setup().get();
		// A fresh name, so only the second registration in this test finds it taken.
		String name = "u" + System.nanoTime();
		Exam_User_Reg reg = open(centre, R.id.exam_user_register, Exam_User_Reg.class);
		fill(reg, REG, name, "pw1", "13900000000", "12345", "a@b.c");
		submit(reg, R.id.btn_register, null);

		Exam_User_Reg again = open(centre, R.id.exam_user_register, Exam_User_Reg.class);
		fill(again, REG, name, "pw2", "13900000001", "54321", "c@d.e");
		// The same name again is refused with the taken-name toast, and the screen stays open.
		submit(again, R.id.btn_register, "用户名已被注册");
		assertFalse(again.isFinishing());
	}

	@Test
	public void eachEmptyOrMalformedFieldToastsItsMessage() throws Exception {
		// Each row has five field values and then the expected toast; every row has exactly one
		// empty or malformed field, e.g. the mobile "139-1" with a dash.
		String[][] cases = { { "", "p", "1", "2", "e", "请输入用户名！" }, { "n", "", "1", "2", "e", "请输入密码！" },
				{ "n", "p", "", "2", "e", "请输入手机号！" }, { "n", "p", "1", "", "e", "请输入QQ号！" },
				{ "n", "p", "1", "2", "", "请输入邮箱！" }, { "张三", "p", "1", "2", "e", "用户名不能包含汉字！" },
				{ "n", "密码", "1", "2", "e", "密码不能包含汉字！" }, { "n", "p", "139-1", "2", "e", "手机号填写错误！" },
				{ "n", "p", "1", "q2", "e", "QQ号填写错误！" } };
		Exam_User_Reg reg = Robolectric.buildActivity(Exam_User_Reg.class).setup().get();
		for (String[] c : cases) {
			fill(reg, REG, c);
			reg.findViewById(R.id.btn_register).performClick();
			// Asserted right after the click without waiting, so these toasts come synchronously
			// from the click.
			assertEquals(c[5], ShadowToast.getTextOfLatestToast());
		}
		Exam_User_Login login = Robolectric.buildActivity(Exam_User_Login.class).setup().get();
		fill(login, LOGIN, "", "p");
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("请输入用户名！", ShadowToast.getTextOfLatestToast());
		fill(login, LOGIN, "demo", "");
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
		assertFalse(reg.isFinishing() || login.isFinishing());
	}

	@Test
	public void loginStoresNameAndKeyAndLogoutShowsLoginAgain() throws Exception {
		// The controller is kept so the centre can be paused and resumed after login.
		ActivityController<Exam_User> controller = Robolectric.buildActivity(Exam_User.class).setup();
		Exam_User centre = controller.get();
		View loginLay = centre.findViewById(R.id.exam_loginLay), userInfo = centre.findViewById(R.id.exam_userInfo);
		// At the start nobody is logged in, so the user info block is hidden.
		assertEquals(View.GONE, userInfo.getVisibility());

		Exam_User_Login login = open(centre, R.id.exam_user_login, Exam_User_Login.class);
		fill(login, LOGIN, "demo", "wrong");
		submit(login, R.id.btn_login, "密码错误");
		assertFalse(login.isFinishing());
		fill(login, LOGIN, "demo", "demo123");
		submit(login, R.id.btn_login, null);
		assertEquals("demo", Prefs.getString(app, "EXAM_USERNAME"));
		// After login the name is stored but the stored password is empty, and the application's
		// user name is a 32-character key, not "demo".
		assertEquals("", Prefs.getString(app, "EXAM_PASSWORD"));
		assertEquals(32, app.getUserName().length());

		// A pause and resume brings the centre up to date with the login, switching the login
		// block for the user info.
		controller.pause().resume();
		assertEquals(View.GONE, loginLay.getVisibility());
		assertEquals(View.VISIBLE, userInfo.getVisibility());
		assertEquals("demo", ((TextView) centre.findViewById(R.id.exam_loginname)).getText().toString());
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// A newly built Main also shows the logged-in name on its login button.
		assertEquals("demo", ((TextView) main.findViewById(R.id.main_btn_login)).getText().toString());

		// Logging out switches the blocks back at once and clears the stored name.
		centre.findViewById(R.id.exam_user_exit).performClick();
		assertEquals(View.VISIBLE, loginLay.getVisibility());
		assertEquals(View.GONE, userInfo.getVisibility());
		assertEquals("", Prefs.getString(app, "EXAM_USERNAME"));
	}

	@Test
	public void countsMatchTheRecordsAndEachRowOpensItsList() throws Exception {
		// Seeds one exam and some records, which the three rows below are expected to count as 2,
		// 1 and 0.
		app.syncExamList(app, "111", "建造师", "1", "建筑工程管理与实务");
		AnswerLogger.log(app, "1");
		AnswerLogger.log(app, "2");
		app.setExamId("1");
		new AnswerLogger().prepareModeTwo(app, "111");
		Exam_User centre = Robolectric.buildActivity(Exam_User.class).setup().get();
		ListView rows = centre.findViewById(R.id.exam_user_lv);
		await(() -> rows.getAdapter() != null);
		// Runs the work still queued on the main looper once the adapter is set, before the rows
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		String[] expected = { "我的下载 2", "最近练习 1", "模拟考试 0" };
		for (int i = 0; i < 3; i++) {
			View row = rows.getChildAt(i);
			assertEquals(expected[i], ((TextView) row.findViewById(R.id.Exam_user_title_info)).getText() + " "
					+ ((TextView) row.findViewById(R.id.Exam_user_paper_num)).getText());
			rows.performItemClick(row, i, i);
			Intent intent = shadowOf(centre).getNextStartedActivity();
			assertEquals(My_Down.class.getName(), intent.getComponent().getClassName());
			// Row i opens My_Down with my_Type i + 1; for example, the third row opens it with 3.
			assertEquals(i + 1, intent.getIntExtra("my_Type", 0));
		}

		// Back on the centre is answered with a showing alert dialog.
		centre.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
