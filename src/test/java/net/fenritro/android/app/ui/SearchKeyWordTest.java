/*
 * Drives the search tab: its cloud of keyword views, the keyword search that swaps the search view
 * for a result list, pull-to-refresh, opening a paper, and the back prompt. StubServer is started
 * once, and a fresh Search_KeyWord is built and idled before each test, so the first set of words
 * is already in place. Server round trips finish off the main thread, so until polls with looper
 * idling until the list shows or a toast appears. Results are checked through the activity's own
 * results list.
 */
package net.fenritro.android.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.fenritro.android.app.R;
import net.fenritro.android.app.StubServer;
import net.fenritro.android.app.bean.ExamInfo;
import net.fenritro.android.app.db.CourseDao;
import net.fenritro.android.app.widget.PullToRefreshListView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Search tab against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchKeyWordTest {
    private Search_KeyWord activity;

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Before
    public void open() {
        activity = Robolectric.buildActivity(Search_KeyWord.class).setup().get();
        // Idling lets posted work place the first set of keywords before words reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void until(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 rounds of 50 ms, about 10 seconds in all.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) fail("timed out");
    }

    private List<TextView> words() {
        KeywordsFlow flow = activity.findViewById(R.id.search_word_keywordsflow);
        List<TextView> out = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Hidden children are left out, so the list holds only the words currently shown.
            if (flow.getChildAt(i).getVisibility() == View.VISIBLE) out.add((TextView) flow.getChildAt(i));
        }
        return out;
    }

    private ListView list() {
        return activity.findViewById(R.id.search_elist);
    }

    private void type(String keyword) throws InterruptedException {
        ((TextView) activity.findViewById(R.id.autoSearch)).setText(keyword);
        activity.findViewById(R.id.btn_secontent).performClick();
        // Stops on either outcome: the result list becomes visible, or a toast such as the
        // no-paper message appears.
        until(() -> list().getVisibility() == View.VISIBLE || ShadowToast.shownToastCount() > 0);
    }

    private void assertResults(String keyword) {
        // An empty result list fails, and every title must contain the keyword.
        assertTrue(activity.results.size() > 0);
        for (ExamInfo exam : activity.results) assertTrue(exam.getTitle().contains(keyword));
    }

    @Test
    public void tappedWordListsPapersAndTappedPaperDownloadsAndOpens() throws Exception {
        List<TextView> cloud = words();
        assertEquals(10, cloud.size());
        TextView word = cloud.get(0);
        // Keeps the last word that is not the keyword noPaperToastsAndKeepsSearchView expects to
        // find nothing, so this search has results.
        for (TextView w : cloud) if (!w.getText().toString().equals("水利水电")) word = w;
        word.performClick();
        until(() -> list().getVisibility() == View.VISIBLE);
        assertResults(word.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.search_view).getVisibility());

        ExamInfo paper = activity.results.get(0);
        // Row 1 holds the first result; clicking it shows a progress dialog while the paper
        // downloads.
        shadowOf(list()).performItemClick(1);
        assertTrue(activity.progressDialog.isShowing());
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExambeginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(paper.getTitle(), started.getStringExtra("Exam_Title"));
        // Before the begin screen starts, the paper id is stored in Data and its details are saved
        // locally.
        assertEquals(paper.getId(), activity.data.getExamId());
        assertTrue(new CourseDao(activity).countExamDetails("", paper.getId()) > 0);
        ExambeginActivity begin = Robolectric.buildActivity(ExambeginActivity.class, started).setup().get();
        assertEquals(paper.getTitle(), ((TextView) begin.findViewById(R.id.Begin_Exam_ptitle)).getText().toString());
        // The begin screen shows the paper's title, and its score with a suffix appended.
        assertEquals(paper.getScoreNum() + "分", ((TextView) begin.findViewById(R.id.Begin_Exam_pscore)).getText().toString());
    }

    @Test
    public void moreShowsNewWords() throws Exception {
        List<TextView> before = words();
        // Words are read both before and after the more button, so the two sets can be compared.
        Thread.sleep(900); // KeywordsFlow lets a new flow start only after its 800 ms duration (wall clock)
        activity.findViewById(R.id.search_word_more).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<TextView> after = words();
        assertEquals(10, after.size());
        // No view in the new set was shown in the earlier set.
        for (TextView w : after) assertTrue(!before.contains(w));
    }

    @Test
    public void noPaperToastsAndKeepsSearchView() throws Exception {
        type("水利水电");
        assertEquals("没有找到试卷！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_view).getVisibility());
        assertEquals(View.GONE, list().getVisibility());
    }

    @Test
    public void refreshSearchesAgainAndClearReturnsToSearchView() throws Exception {
        type("招标师");
        // Results are cleared first, so finding them again shows the refresh searched anew rather
        // than keeping the old list.
        activity.results.clear();
        ((PullToRefreshListView) list()).startRefreshing();
        until(() -> !activity.results.isEmpty() || ShadowToast.shownToastCount() > 0);
        assertResults("招标师");
        // No toast means the repeated search neither failed nor came back empty.
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, list().getVisibility());

        activity.findViewById(R.id.my_search_goback).performClick();
        // Going back empties the results and restores the search view.
        assertTrue(activity.results.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_view).getVisibility());
        assertEquals(View.GONE, list().getVisibility());
    }

    @Test
    public void refusedPaperToastsServerReason() throws Exception {
        type("经济法");
        // Id 999 replaces the first result's id, so the download is refused; the toast carries the
        // server's reason and nothing is started.
        activity.results.get(0).setId("999");
        shadowOf(list()).performItemClick(1);
        until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("试卷不存在：999", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAsksToExit() {
        // Back raises a confirmation dialog instead of finishing the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("确定要退出？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
