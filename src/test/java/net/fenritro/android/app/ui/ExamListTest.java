/*
 * Exercises Main's four paper tabs once a class is chosen. CoursesTest's helpers bring every test
 * to class 111 chosen with the first tab filled. tab taps a tab button and waits for its list;
 * open taps a row, confirms the download prompt and returns the intent Main used to start
 * ExambeginActivity. network sets the connection ConnectivityManager reports: mobile LTE leads to
 * a prompt before downloading, Wi-Fi skips it, and GPRS draws a 2G warning at start. The tests
 * then check stored questions and downloaded papers through CourseDao and ExamLoader.
 */
package net.fenritro.android.app.ui;

import static net.fenritro.android.app.ui.CoursesTest.await;
import static net.fenritro.android.app.ui.CoursesTest.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fenritro.android.app.AnswerLogger;
import net.fenritro.android.app.R;
import net.fenritro.android.app.StubServer;
import net.fenritro.android.app.bean.ExamInfo;
import net.fenritro.android.app.bean.ExamLoader;
import net.fenritro.android.app.db.CourseDao;
import net.fenritro.android.app.widget.MessageDialog;
import net.fenritro.android.app.widget.PullToRefreshListView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Main's four tabs after switching to a class, opening papers and knowledge points, the start screen. */
@RunWith(RobolectricTestRunner.class)
public class ExamListTest {

	/**
	 * Main after switching to the first class; built anew before each test.
	 */
	private Main main;

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@Before
	public void switchToClass() throws Exception {
		// Each test repeats the whole choose, start and switch sequence, so no test relies on
		// another running first.
		CoursesTest.chooseCourse(new Intent());
		main = CoursesTest.startMain();
		CoursesTest.switchToFirstClass(main);
	}

	private static void network(int type, int subtype) {
		// Only the shadow's active network changes; the tests pair mobile with LTE or GPRS, and
		// Wi-Fi with subtype 0.
		ConnectivityManager cm = data().getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				type, subtype, true, NetworkInfo.State.CONNECTED));
	}

	private static List<String> titles(PullToRefreshListView list) {
		List<String> titles = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		// Row 0 is skipped; only the rows after it are papers and are cast to ExamInfo.
		for (int i = 1; i < adapter.getCount(); i++) {
			titles.add(((ExamInfo) adapter.getItem(i)).getTitle());
		}
		return titles;
	}

	/** Taps a tab button and waits for its list. */
	private PullToRefreshListView tab(int button, PullToRefreshListView list) throws Exception {
		main.findViewById(button).performClick();
		// A count above 1 means rows beyond row 0 have loaded.
		await(() -> list.getAdapter().getCount() > 1);
		return list;
	}

	/** Taps the row; off Wi-Fi confirms the download dialog; returns the start screen's intent. */
	private Intent open(PullToRefreshListView list, int row) throws Exception {
		shadowOf(list).performItemClick(row);
		// Off Wi-Fi the tap shows a MessageDialog asking whether to continue downloading; its left
		// button confirms.
		MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
		assertEquals("是否继续下载试卷？", ((TextView) dialog.findViewById(R.id.question)).getText().toString());
		dialog.findViewById(R.id.left_button).performClick();
		// The download and the start of the next screen happen later, so the next intent is peeked
		// until it appears and only then taken.
		await(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ExambeginActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void eachTabListsItsPapersAndRefreshes() throws Exception {
		assertEquals(Arrays.asList("2013年一级建造师《建筑工程》真题"), titles(main.listView0));
		assertEquals(Arrays.asList("一级建造师《建筑工程》模拟试题（一）"), titles(tab(R.id.frame_btn_Exam_MN, main.listView1)));
		assertEquals(Arrays.asList("一级建造师《建筑工程》章节练习"), titles(tab(R.id.frame_btn_Exam_YT, main.listView2)));
		// The fourth tab lists knowledge points rather than papers. The active tab's button is
		// disabled, while the history button stays enabled.
		assertEquals(Arrays.asList("结构设计", "施工技术"), titles(tab(R.id.frame_btn_Exam_ZX, main.listView3)));
		assertTrue(main.findViewById(R.id.frame_btn_Exam_His).isEnabled());
		assertTrue(!main.findViewById(R.id.frame_btn_Exam_ZX).isEnabled());

		// A pull refresh reloads the list and stamps its header with 最近更新：. The count of 3 is row
		// 0 plus the two points again.
		main.listView3.startRefreshing();
		TextView updated = main.listView3.findViewById(R.id.head_lastUpdatedTextView);
		await(() -> updated.getText().toString().startsWith("最近更新："));
		assertEquals(3, main.listView3.getAdapter().getCount());
	}

	@Test
	public void paperDownloadsOffWifiAndOpensStartScreen() throws Exception {
		// Mobile LTE counts as off Wi-Fi, so open meets the download prompt.
		network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
		PullToRefreshListView list = tab(R.id.frame_btn_Exam_MN, main.listView1);
		Intent intent = open(list, 1);
		assertEquals("一级建造师《建筑工程》模拟试题（一）", intent.getStringExtra("Exam_Title"));
		// The download stored paper 2's four questions and lists paper 2 first among downloaded
		// papers.
		assertEquals(4, new CourseDao(data()).countExamDetails("111", "2"));
		assertEquals("2", ExamLoader.loadExamsByType(data(), ExamLoader.TYPE_DOWNLOADED, "111").getExamList().get(0).getId());

		// One wrong answer recorded before the start screen opens makes its count read 1 once it
		// becomes visible.
		AnswerLogger.recordWrongAnswer(data(), "1", "1003");
		ExambeginActivity begin = Robolectric.buildActivity(ExambeginActivity.class, intent).setup().get();
		TextView wrong = begin.findViewById(R.id.Begin_Exam_tv);
		await(() -> wrong.getVisibility() == View.VISIBLE);
		assertEquals("1", wrong.getText().toString());
		assertEquals("一级建造师《建筑工程》模拟试题（一）", ((TextView) begin.findViewById(R.id.Begin_Exam_ptitle)).getText().toString());
		assertEquals("7分", ((TextView) begin.findViewById(R.id.Begin_Exam_pscore)).getText().toString());
		assertEquals("4分", ((TextView) begin.findViewById(R.id.Begin_Exam_paccuracy)).getText().toString());
		begin.findViewById(R.id.Begin_Exam_exam).performClick();
		Intent exam = shadowOf(begin).getNextStartedActivityForResult().intent;
		assertEquals(Exam_Test.class.getName(), exam.getComponent().getClassName());
		assertEquals(1, exam.getIntExtra("Exam_test_Model", 0));
		begin.findViewById(R.id.begin_paper_goback).performClick();
		assertTrue(begin.isFinishing());

		// With the paper stored, a second tap opens the start screen at once; ShadowDialog is
		// reset first so the null check means no new prompt appeared.
		ShadowDialog.reset();
		shadowOf(list).performItemClick(1);
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(ExambeginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void paperTheServerLacksToastsItsReason() throws Exception {
		// Paper 999 exists only locally, as type 3, which the third tab lists; opening it must
		// toast the server's reason.
		CoursesTest.sql("insert into tbExamInfo(ID, ClassID, Title, TypeID, ExamMinute, ScoreNum) values (999, 111, '已下架试卷', 3, 60, 100)");
		// On Wi-Fi there is no prompt, so the tap goes straight to the download.
		network(ConnectivityManager.TYPE_WIFI, 0);
		PullToRefreshListView list = tab(R.id.frame_btn_Exam_YT, main.listView2);
		assertEquals("已下架试卷", titles(list).get(0));
		shadowOf(list).performItemClick(1);
		await(() -> "试卷不存在：999".equals(ShadowToast.getTextOfLatestToast()));
		// Nothing is started, and no questions are stored for the missing paper.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(0, new CourseDao(data()).countExamDetails("111", "999"));
	}

	@Test
	public void knowledgePointDownloadsItsQuestions() throws Exception {
		network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
		// Row 1 is 结构设计, whose three questions are stored under class 111 and point 11102.
		Intent intent = open(tab(R.id.frame_btn_Exam_ZX, main.listView3), 1);
		assertEquals("结构设计", intent.getStringExtra("Exam_Title"));
		assertEquals(3, new CourseDao(data()).countKnowledgeDetails("111", "11102"));
	}

	@Test
	public void twoGNetworkShowsNetworkDialogAtStart() throws Exception {
		// GPRS makes Main warn at start with a MessageDialog whose info text begins 你当前在2G网络下.
		network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GPRS);
		ShadowDialog.reset();
		CoursesTest.startMain();
		// Other dialogs may be shown as well, so the first MessageDialog among all shown ones is
		// picked.
		Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MessageDialog).findFirst().get();
		TextView info = dialog.findViewById(R.id.questioninfo);
		assertTrue(info.getText().toString().startsWith("你当前在2G网络下"));
	}
}
