/*
 * Exercises Exam_Test across its session modes: a timed exam, practice, knowledge-point practice,
 * wrong-answer and favourite sessions, and the grading arithmetic on its own. Before each test the
 * shared Data application is set to class 111, paper 1, no knowledge point and a 120-minute limit.
 * Most tests then download the paper through syncExamDetail before starting a session. A session
 * is opened either by tapping a button on ExambeginActivity and building the Exam_Test it starts,
 * or from a hand-built intent; either way the test waits for dataLoaded. The helpers read the
 * current question page from the ViewPager adapter at currentIndex, so every check follows the
 * index the activity has moved to.
 */
package net.fenritro.android.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.fenritro.android.app.AnswerLogger;
import net.fenritro.android.app.R;
import net.fenritro.android.app.StubServer;
import net.fenritro.android.app.bean.Data;
import net.fenritro.android.app.bean.ExamDetailQuery;
import net.fenritro.android.app.bean.Question;
import net.fenritro.android.app.bean.Range;
import net.fenritro.android.app.bean.SelectItem;
import net.fenritro.android.app.util.Prefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Exam_Test: timed exam, practice, wrong and favourite sessions. */
@RunWith(RobolectricTestRunner.class)
public class ExamTestTest {
    /**
     * The Robolectric application cast to Data; state set here is read by the activities each test
     * builds.
     */
    private Data app;
    private Exam_Test exam;

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Before
    public void current() {
        app = (Data) RuntimeEnvironment.getApplication();
        app.setKeyCode(111);
        app.setExamId("1");
        // An empty knowledge id keeps practice on the paper;
        // knowledgePracticeLoadsThePointsQuestions sets one to switch to a knowledge point.
        app.setKnowledgeId("");
        // 120 minutes is the 7200 seconds that the timed exam counts down from.
        app.setExamMinute(120);
    }

    private void download() {
        // Asserts the sync's success message, so the later steps never run on a paper that failed
        // to download.
        assertEquals("获取数据成功！", app.syncExamDetail(app, "111", "1", app.getUserName(), app.getMachineId()));
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 rounds of 20 ms, about 4 seconds in all, idling the main looper each
        // round.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) fail("timed out");
    }

    /** Taps a button of ExambeginActivity and opens the Exam_Test it starts. */
    private void begin(int button) throws InterruptedException {
        ExambeginActivity start = Robolectric.buildActivity(ExambeginActivity.class,
                new Intent().putExtra("Exam_Title", "paper")).setup().get();
        start.findViewById(button).performClick();
        // The intent captured from the begin screen carries that button's mode and extras into
        // Exam_Test.
        open(shadowOf(start).getNextStartedActivity());
    }

    private void open(Intent intent) throws InterruptedException {
        exam = Robolectric.buildActivity(Exam_Test.class, intent).setup().get();
        // The page helpers below read views that exist only once dataLoaded is set.
        until(() -> exam.dataLoaded);
    }

    private View page() {
        // Takes the adapter's view at currentIndex rather than the visible child, so it follows
        // prev, next and answer-sheet jumps.
        return ((Exam_Test.PageAdapter) exam.viewPager.getAdapter()).views.get(exam.currentIndex);
    }

    private ListView options() {
        return page().findViewById(R.id.lv_Question_item);
    }

    private String text(int id) {
        return ((TextView) page().findViewById(id)).getText().toString();
    }

    private void choose(int... positions) {
        ListView list = options();
        // Positions are clicked in turn, so choose(0, 1) picks A and then B on a multiple-choice
        // list.
        for (int p : positions) list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
    }

    private int optionColor(int position) {
        // Builds a fresh row view to read its title colour, which shows how the adapter currently
        // marks that option.
        View row = options().getAdapter().getView(position, null, options());
        return ((TextView) row.findViewById(R.id.multi_item_Title)).getCurrentTextColor();
    }

    private void click(int id) {
        exam.findViewById(id).performClick();
    }

    private Intent session(int mode) {
        // Extras for a direct session: the mode goes in Exam_test_Model and the class is fixed at
        // 111. Mode 4 opens the favourites title in the tests below.
        return new Intent().putExtra("Exam_test_Id", "\u9ED8\u8BA4").putExtra("Exam_test_Model", mode)
                .putExtra("Exam_test_classid", 111);
    }

    @Test
    public void timedExamGradesSubmittedPaperAndRecordsWrongAnswers() throws Exception {
        download();
        begin(R.id.Begin_Exam_exam);
        assertEquals("单选题", exam.typeView.getText().toString());
        assertTrue(text(R.id.simple_tview).contains("普通房屋建筑的设计使用年限为多少年？"));
        assertEquals(4, options().getAdapter().getCount());
        assertEquals("D.100年", ((SelectItem) options().getAdapter().getItem(3)).getText());
        // Waits until the countdown has ticked below 7200 seconds; the label then reads 2:0:0,
        // with unpadded fields.
        until(() -> exam.remainingSeconds < 7200);
        assertEquals("2:0:0", exam.resultTimeView.getText().toString());

        exam.typeView.performClick();
        ListView menu = exam.popupWindow.getContentView().findViewById(R.id.lv_pop_list);
        // Popup item 2 turns on the EXAM_YJMODEL flag and gives the content a black background.
        menu.performItemClick(null, 2, 2);
        assertTrue(Prefs.getFlag(app, "EXAM_YJMODEL"));
        assertEquals(0xff000000, ((ColorDrawable) exam.contentLayout.getBackground()).getColor());

        // Answers are C, A, AB and ABC for questions 1 to 4, with question 5 left blank. Prev then
        // returns to index 2, whose stored answer is still AB.
        choose(2);
        click(R.id.exam_test_next);
        choose(0);
        click(R.id.exam_test_next);
        assertEquals("多选题", exam.typeView.getText().toString());
        choose(0, 1);
        click(R.id.exam_test_next);
        choose(0, 1, 2);
        click(R.id.exam_test_prev);
        assertEquals(2, exam.currentIndex);
        assertEquals("AB", exam.questions.get(2).getSelectedAnswer());

        // Exit shows a dialog reporting 4 answered of 5 questions; its left button submits the
        // paper.
        exam.exitButton.performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("4", ((TextView) dialog.findViewById(R.id.answerNum)).getText().toString());
        assertEquals("5", ((TextView) dialog.findViewById(R.id.questionNum)).getText().toString());
        dialog.findViewById(R.id.left_button).performClick();
        GridView sheet = exam.findViewById(R.id.answer_sheet_gridView);
        until(() -> sheet.getAdapter() != null);
        // The sheet states per question are 1 right, 3 wrong, 2 partial, 3 wrong and 4 unanswered.
        // These use the same numbering as the result levels in the grading test.
        assertEquals("总分：9.0 得分：3.0", exam.scoreView.getText().toString());
        int[] states = { 1, 3, 2, 3, 4 };
        for (int i = 0; i < states.length; i++) assertEquals(states[i], ((Range) sheet.getAdapter().getItem(i)).getState());
        // Three wrong questions are logged for paper 1, as many as the wrong and unanswered states
        // together.
        assertEquals(3, new AnswerLogger().countWrongQuestions(app, "1"));

        // Tapping sheet cell 1 jumps to the second question, and its reference answer is shown
        // after submission.
        sheet.performItemClick(null, 1, 1);
        assertEquals(1, exam.currentIndex);
        assertEquals("参考答案：B", text(R.id.Exam_test_answer));
        exam.typeView.performClick();
        ((ListView) exam.popupWindow.getContentView().findViewById(R.id.lv_pop_list)).performItemClick(null, 1, 1);
        // Popup item 1 brings back the answer sheet and hides the score line.
        assertEquals(View.VISIBLE, exam.answerSheetLayout.getVisibility());
        assertEquals(View.GONE, exam.scoreView.getVisibility());
    }

    @Test
    public void practiceChecksAnswersAndStoresFavourite() throws Exception {
        download();
        begin(R.id.Begin_Exam_pratice);
        assertEquals("练习模式", exam.titleView.getText().toString());
        // In practice a single-choice pick of B reveals the reference answer C and the explanation
        // at once.
        choose(1);
        assertEquals("参考答案：C", text(R.id.Exam_test_answer));
        assertTrue(text(R.id.simple_Explain).contains("普通房屋和构筑物的设计使用年限为50年。"));
        Button favourite = exam.findViewById(R.id.exam_test_btn_favorite);
        assertEquals(View.VISIBLE, favourite.getVisibility());
        // The first click stores the question as a favourite that mode 4 finds for class 111, and
        // the second click removes it again.
        favourite.performClick();
        assertEquals("移除收藏", favourite.getText().toString());
        assertEquals(1, ExamDetailQuery.queryQuestions(app, 4, "111").size());
        favourite.performClick();
        assertEquals(0, ExamDetailQuery.queryQuestions(app, 4, "111").size());

        // Two nexts reach question 3, a multiple-choice question. Its options are not coloured
        // until check answer is clicked, and then C turns green while D does not.
        click(R.id.exam_test_next);
        click(R.id.exam_test_next);
        choose(0, 1, 2);
        int green = app.getResources().getColor(R.color.green);
        assertTrue(green != optionColor(2));
        click(R.id.exam_test_check_answer);
        assertEquals("参考答案：ABC", text(R.id.Exam_test_answer));
        assertEquals(green, optionColor(2));
        assertTrue(green != optionColor(3));
    }

    @Test
    public void knowledgePracticeLoadsThePointsQuestions() throws Exception {
        // Fetches the questions of knowledge point 11103 for class 111 and selects that point, so
        // practice loads its 2 questions instead of the paper.
        app.syncKnowledgeQuestions(app, app.getUserName(), "111", "11103", app.getMachineId());
        app.setKnowledgeId("11103");
        begin(R.id.Begin_Exam_pratice);
        assertEquals(2, exam.questions.size());
        assertTrue(text(R.id.simple_tview).contains("大体积混凝土防止裂缝的措施有哪些？"));
        // options on one line split only at the B. to F. markers, not at "C3" inside an option
        assertEquals(4, options().getAdapter().getCount());
        assertEquals("A.采用C30低热混凝土", ((SelectItem) options().getAdapter().getItem(0)).getText());
        assertEquals("C.加快浇筑速度", ((SelectItem) options().getAdapter().getItem(2)).getText());
    }

    @Test
    public void wrongAndFavouriteSessionsLoadTheClassAndStoreWrongToggle() throws Exception {
        download();
        // Question 1002 is logged wrong and 1003 is made a favourite for paper 1; mode 4 and mode
        // 3 sessions then each open on one of them.
        AnswerLogger.recordWrongAnswer(app, "1", "1002");
        AnswerLogger.updateFavorite(app, "1", "1003");
        open(session(4));
        assertEquals("我的收藏", exam.titleView.getText().toString());
        assertTrue(text(R.id.simple_tview).contains("下列属于建筑结构可靠性要求的有哪些？"));
        open(session(3));
        assertTrue(text(R.id.simple_tview).contains("混凝土立方体抗压强度标准试件的边长是多少？"));

        // The begin screen's error button opens the one-question wrong list with its own title.
        begin(R.id.Begin_Exam_error);
        assertEquals("我的错题", exam.titleView.getText().toString());
        assertEquals(1, exam.questions.size());
        choose(1);
        Button wrong = exam.findViewById(R.id.exam_test_delwrong_question);
        assertEquals("移除错题", wrong.getText().toString());
        // The first click empties the mode 6 query for class 111. The second click puts the
        // question back in the mode 3 list, and the label reads the same as before.
        wrong.performClick();
        assertEquals(0, ExamDetailQuery.queryQuestions(app, 6, "111").size());
        wrong.performClick();
        assertEquals("移除错题", wrong.getText().toString());
        assertEquals(1, ExamDetailQuery.queryQuestions(app, 3, "111").size());
    }

    /**
     * Builds a bare question with only the id, answer, chosen answer and unit score, which is
     * enough input for gradeAll.
     */
    private static Question question(int id, String answer, String chosen, double price) {
        Question q = new Question();
        q.setId(id);
        q.setAnswer(answer);
        q.setSelectedAnswer(chosen);
        q.setUnitScore(price);
        return q;
    }

    @Test
    public void gradingGivesPartialCreditOnlyForShorterCorrectSubsets() throws Exception {
        // A session is opened only to get an Exam_Test to grade; its loaded questions are replaced
        // right below.
        open(session(1));
        List<Question> qs = new ArrayList<>();
        qs.add(question(1, "C", "C", 2));        // right: full score
        qs.add(question(2, "C", "", 2));         // unanswered
        qs.add(question(3, "abc\n", "AB", 2));   // subset: 0.5 a letter, answer upper-cased
        qs.add(question(4, "ABCD", "ABC", 1));   // 1.5 above the score: score - 0.5
        qs.add(question(5, "ABCD", "A", 0.25));  // capped below 0: nothing
        qs.add(question(6, "ABC", "AE", 2));     // a wrong letter: wrong
        qs.add(question(7, "AB", "BA", 2));      // same length, other order: wrong
        exam.questions = qs;
        // gradeAll runs twice, yet the totals asserted are those of a single pass, so a second run
        // must not add onto the first.
        exam.gradeAll();
        exam.gradeAll();
        // The total is the sum of unit scores, 2+2+2+1+0.25+2+2 = 11.25. The score is 2 + 0 + 1 +
        // 0.5 + 0 + 0 + 0 = 3.5.
        assertEquals(11.25, exam.totalScore, 0);
        assertEquals(3.5, exam.score, 0);
        // The levels are 1 right, 2 partial, 3 wrong and 4 unanswered; a partial answer can still
        // earn 0, as question 5 does.
        int[] levels = { 1, 4, 2, 2, 2, 3, 3 };
        double[] amounts = { 2, 0, 1, 0.5, 0, 0, 0 };
        for (int i = 0; i < levels.length; i++) {
            assertEquals(levels[i], qs.get(i).getResult());
            assertEquals(amounts[i], qs.get(i).getEarnedScore(), 0);
        }
    }
}
