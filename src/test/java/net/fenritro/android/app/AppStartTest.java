/*
 * Robolectric tests of the app start against a local stub server. The first test builds the tab
 * host and Main, lets worker threads finish with settle, prints the visible screen, and checks the
 * four buttons and an empty paper list. The second test makes the database folder impossible to
 * create, and then makes the bundled copy fail partway through. It checks that each failure is
 * thrown as SQLiteException, that no partial file is left, and that a normal open afterwards
 * copies the whole database again.
 */
package net.fenritro.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.fenritro.android.app.db.CourseDao;
import net.fenritro.android.app.db.DatabaseOpener;
import net.fenritro.android.app.ui.Main;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start; also the README's start command, which prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the whole class, before any activity can make a request.
        StubServer.start();
    }

    /** Lets worker threads finish and runs what they posted to the main thread. */
    static void settle() throws InterruptedException {
        // Twenty rounds of a 50 ms sleep give background threads about one second. Each round
        // drains the main looper, so work they posted runs in between.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void print(View view, StringBuilder out) {
        // An invisible view skips its whole subtree, so hidden layouts add nothing to the
        // printout.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  [").append(((TextView) view).getText()).append("]\n");
        }
        // ListView children are not walked, because its rows depend on layout. The list is
        // summarised by its adapter count instead.
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            // With headers or footers, ListView wraps its adapter, so this count includes those
            // rows, as the test's last assertion assumes.
            out.append("  list: ").append(list.getAdapter() == null ? 0 : list.getAdapter().getCount()).append(" rows\n");
        }
    }

    @Test
    public void startsWithFiveTabsAndTheExamTab() throws Exception {
        // setup runs the activity through create, start and resume, so the tab host is fully
        // built.
        TabHostContent host = Robolectric.buildActivity(TabHostContent.class).setup().get();
        TabHost tabs = host.getTabHost();
        for (String tag : new String[] { "exam", "question", "search", "user", "more" }) {
            assertNotNull(tag, shadowOf(tabs).getSpecByTag(tag));
        }
        // Clicking the more tab's view must switch the current tab tag to more.
        host.findViewById(R.id.main_tab_more).performClick();
        assertEquals("more", tabs.getCurrentTabTag());

        // Main is built separately from the tab host, and settle lets its loading threads finish
        // before the screen is printed.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        settle();
        StringBuilder screen = new StringBuilder("TabHostContent tabs: exam, question, search, user, more\nMain:\n");
        print(main.getWindow().getDecorView(), screen);
        System.out.println(screen);
        // The four frame buttons must have non-empty text once the screen is up.
        for (int id : new int[] { R.id.frame_btn_Exam_His, R.id.frame_btn_Exam_MN, R.id.frame_btn_Exam_YT,
                R.id.frame_btn_Exam_ZX }) {
            assertTrue(((Button) main.findViewById(id)).getText().length() > 0);
        }
        ListView first = (ListView) main.findViewById(R.id.frame_listview_Exam);
        // a fresh database has no papers: only the list's own header and footer rows
        assertEquals(0, first.getAdapter().getCount() - first.getHeaderViewsCount() - first.getFooterViewsCount());
    }

    /** The start's first copy of the database: a failed open or copy is thrown, and the next start copies again. */
    @Test
    public void aFailedOpenOrCopyIsThrownAndTheNextOpenCopiesAgain() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), "jtiku");
        // The database file goes first, because File.delete removes a folder only when it is
        // empty.
        new File(dir, "examdb.db").delete();
        dir.delete();
        // A plain file at the folder's path means the folder cannot be created, so the open must
        // fail.
        assertTrue(dir.createNewFile()); // no folder can be made
        try {
            new DatabaseOpener(app).openDatabase();
            fail("opened without its folder");
        } catch (SQLiteException expected) {
        }
        // The blocking file is removed, so the next attempt can create the folder and get as far
        // as copying.
        dir.delete();
        // Wraps the real context so that only the raw resource stream is replaced. Every other
        // call reaches the application unchanged.
        Context failingCopy = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(app.getAssets(), app.getResources().getDisplayMetrics(),
                        app.getResources().getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        return new FilterInputStream(app.getResources().openRawResource(id)) {
                            @Override
                            public int read(byte[] b, int off, int len) throws IOException {
                                // Reads fail once fewer than 20000 bytes remain, so the copy
                                // breaks near its end. A resource smaller than that fails on its
                                // first read.
                                if (available() < 20000) {
                                    throw new IOException("No space left on device");
                                }
                                return super.read(b, off, len);
                            }
                        };
                    }
                };
            }
        };
        try {
            new DatabaseOpener(failingCopy).openDatabase();
            fail("opened a half copy");
        } catch (SQLiteException expected) {
        }
        // The failed copy must leave no file behind, or the next open could take a half copy for
        // the real one.
        assertFalse(new File(dir, "examdb.db").exists());
        // A normal open afterwards copies the bundled database again, which holds exactly one
        // course.
        assertEquals(1, new CourseDao(app).countCourses()); // the bundled database, whole
    }
}
