/*
 * Exercises ExamApplication's network calls end to end against the local content server that
 * StubServer launches, then checks what they wrote to the app's SQLite database through
 * DatabaseOpener and CourseDao. Each test covers one group of calls: catalogue sync, exam-list and
 * knowledge sync, question download, registration and login, and licence requests. The server can
 * outlive a run, because StubServer reuses any listener it finds, so the registration test makes
 * its user name unique.
 */
package net.fenritro.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import net.fenritro.android.app.bean.ExamInfo;
import net.fenritro.android.app.bean.ExamLoader;
import net.fenritro.android.app.bean.UserAccount;
import net.fenritro.android.app.db.CourseClass;
import net.fenritro.android.app.db.CourseDao;
import net.fenritro.android.app.db.DatabaseOpener;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's ExamApplication calls against the stand-in content server of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ContentServerTest {

    /**
     * Runs once before any test in the class; StubServer.start returns at once when something
     * already listens, so every test class can call it.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    /**
     * The cast only holds while the manifest's application class is ExamApplication; otherwise
     * every test fails with ClassCastException here.
     */
    private ExamApplication app() {
        return (ExamApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Opens a fresh connection for each query and closes the cursor and the database, so reads
     * after a sync see its writes. The query must yield a row, as count(*) always does, since the
     * result of moveToFirst is not checked.
     */
    private long count(String sql) {
        SQLiteDatabase db = new DatabaseOpener(app()).openDatabase();
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        long n = c.getLong(0);
        c.close();
        db.close();
        return n;
    }

    @Test
    public void syncCoursesFillsTheCatalogueOnce() {
        // The test expects syncCourses to return 1 on success; the row count taken here is the
        // baseline for the second sync below.
        assertEquals(1, app().syncCourses(app()));
        long rows = count("select count(*) from tbCourseClass");
        // The children of class 11 come back in order: two classes, with 建筑工程管理与实务 first.
        List<CourseClass> classes = new CourseDao(app()).listChildClasses("11", 2);
        assertEquals("建筑工程管理与实务", classes.get(0).getName());
        assertEquals(2, classes.size());
        // Syncing again must not duplicate catalogue rows, so the count has to match the first
        // one.
        app().syncCourses(app());
        assertEquals(rows, count("select count(*) from tbCourseClass"));
    }

    @Test
    public void syncExamListAndKnowledgeFillTheClassLists() {
        // One sync of class 111 is expected to return 1 and to store exactly one paper for each of
        // types 1, 2 and 3, which loadExamsByClass reads back type by type.
        assertEquals(1, app().syncExamList(app(), "111", "建造师", "1", "建筑工程管理与实务"));
        for (String type : new String[] { "1", "2", "3" }) {
            assertEquals(1, ExamLoader.loadExamsByClass(app(), type, "111").getExamList().size());
        }
        // Knowledge points are read back under type 4 from the same loader: two leaf points, with
        // 结构设计 first.
        app().syncKnowledge(app(), "111");
        List<ExamInfo> leaves = ExamLoader.loadExamsByClass(app(), "4", "111").getExamList();
        assertEquals("结构设计", leaves.get(0).getTitle());
        assertEquals(2, leaves.size());
    }

    @Test
    public void syncExamDetailStoresQuestionsOrReturnsTheReason() {
        // Success is reported as the server's message text rather than a code; paper 1's five
        // questions are then stored for class 111.
        assertEquals("获取数据成功！", app().syncExamDetail(app(), "111", "1", "", "machine"));
        assertEquals(5, new CourseDao(app()).countExamDetails("111", "1"));
        SQLiteDatabase db = new DatabaseOpener(app()).openDatabase();
        // Options are stored encoded and must go through decodeBase64Hex, which yields entries
        // joined by $$. The Answer column is read as plain text, here ABC.
        Cursor c = db.rawQuery("select option, Answer from tbExamDetail where ID = 1003", null);
        c.moveToFirst();
        assertTrue(ExamApplication.decodeBase64Hex(c.getString(0)).startsWith("A.安全性$$B."));
        assertEquals("ABC", c.getString(1));
        c.close();
        db.close();
        // For a paper the server does not know, its reason text comes back as the result.
        assertEquals("试卷不存在：999", app().syncExamDetail(app(), "111", "999", "", "machine"));
        // Knowledge questions use the same message on success; three are stored for point 11203 of
        // class 112.
        assertEquals("获取数据成功！", app().syncKnowledgeQuestions(app(), "", "112", "11203", "machine"));
        assertEquals(3, new CourseDao(app()).countKnowledgeDetails("112", "11203"));
    }

    /**
     * Only name and password are set; every other UserAccount field keeps its default.
     */
    private static UserAccount account(String name, String password) {
        UserAccount account = new UserAccount();
        account.setAccount(name);
        account.setPassword(password);
        return account;
    }

    @Test
    public void registeredUserLogsInWrongPasswordIsRefused() throws Exception {
        // nanoTime keeps the name unique when the server still holds accounts from earlier runs.
        String name = "josé" + System.nanoTime(); // register sends it in UTF-8, as login does
        assertEquals("注册成功", app().userRegister(account(name, "pw1")));
        // A second registration of the same name is refused with the server's message, whatever
        // the password.
        assertEquals("用户名已被注册", app().userRegister(account(name, "pw2")));
        JSONObject ok = app().userLogin(name, "pw1");
        // Status 0 means success and comes with a non-empty key; any other status is a refusal, as
        // the wrong password shows.
        assertEquals(0, ok.getInt("status"));
        assertFalse(ok.getString("key").isEmpty());
        assertNotEquals(0, app().userLogin(name, "pw2").getInt("status"));
    }

    @Test
    public void licenceRequestsAreRefused() throws Exception {
        // demo/demo123 must already exist on the server. Its key authorises the three licence
        // calls, which each signal refusal in their own way: false, a non-empty message, and a
        // message starting 邀请码错误：.
        String key = app().userLogin("demo", "demo123").getString("key");
        assertFalse(app().checkMachineActive(key, "machine", "111"));
        assertFalse(app().activateCourse(key, "machine", "CODE-1", "111").isEmpty());
        assertTrue(app().activateInviteCode(key, "machine", "INVITE", "111").startsWith("邀请码错误："));
    }
}
