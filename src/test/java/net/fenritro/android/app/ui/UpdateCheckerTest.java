/*
 * Runs Main and the UpdateChecker singleton against StubServer and compares what they show with
 * the "version" object of stubs/data.json. The checker is one shared instance, so each test first
 * clears its remoteVersion. The helper until polls while idling the main looper, so results from
 * the checker's background work reach the UI. The tests cover a newer version's log, download and
 * install intent, a failed download, an equal version checked silently and by hand, and a failed
 * fetch.
 */
package net.fenritro.android.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import net.fenritro.android.app.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Update check: Main's silent check and the check by hand against the stand-in's AppVersion.xml. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    /**
     * The same singleton the app uses, so the fields read here are the ones Main's check sets.
     */
    private final UpdateChecker checker = UpdateChecker.getInstance();
    private JSONObject served;

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Before
    public void read() throws Exception {
        // Expected version name and change log; the name also builds the download's file names.
        served = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8))
                .getJSONObject("version");
        // Cleared per test because the singleton outlives each test; otherwise a wait on
        // remoteVersion could pass on a value an earlier test left.
        checker.remoteVersion = null;
    }

    private Main main() {
        // Building Main through setup() is what starts its silent check in these tests.
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    private void until(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 seconds; each round idles the main looper so
        // messages posted from the check or the download get run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) fail("timed out");
    }

    private String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns the CharSequence into a String, so no dialog gives null but a
        // dialog without a message gives the text "null".
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void newerVersionShowsLogThenDownloadsAndInstalls() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Main activity = main();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The dialog from Main's silent check carries the served change log as its message.
        assertEquals(served.getString("log"), message());
        // The positive button starts the download; the install intent is what the test waits for
        // next.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent install = shadowOf(activity).getNextStartedActivity();
        File apk = new File(Environment.getExternalStorageDirectory(),
                "jtiku/Update/jtiku" + served.getString("name") + ".apk");
        assertTrue(apk.length() > 0);
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(checker.progressBar.getProgress() > 0);
        // Two megabyte figures, such as "1.5MB/3MB".
        assertTrue(checker.progressText.getText().toString().matches("[0-9.]+MB/[0-9.]+MB"));
        assertFalse(checker.progressDialog.isShowing());
    }

    @Test
    public void failedDownloadClosesTheProgressAndSaysSo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a folder where the download's temporary file goes: the file can't be written
        assertTrue(new File(Environment.getExternalStorageDirectory(),
                "jtiku/Update/jtiku" + served.getString("name") + ".tmp").mkdirs());
        main();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the progress dialog has been created and then closed again, which is how the
        // failure ends it.
        until(() -> checker.progressDialog != null && !checker.progressDialog.isShowing());
        assertEquals("无法下载安装文件，请检查SD卡是否挂载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sameVersionIsNewestByHandAndSilentOtherwise() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .versionName = served.getString("name");
        Main activity = main();
        // A set remoteVersion shows the silent check has finished, and for an equal version it
        // shows no dialog.
        until(() -> checker.remoteVersion != null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // true marks the check as done by hand, which reports the newest-version message instead
        // of staying silent.
        checker.checkUpdate(activity, true);
        until(() -> "您当前已经是最新版本".equals(message()));
        assertNull(checker.dialog);
    }

    @Test
    public void failedFetchIsReportedByHandOnly() {
        // No Main runs here, so the checker gets a bare Activity as its context and no open dialog
        // before the handler is called directly.
        checker.context = Robolectric.buildActivity(Activity.class).setup().get();
        checker.dialog = null;
        // A message with what 0 is handed straight to the handler on this thread; the boolean
        // decides whether the failure is shown, and false shows nothing.
        new UpdateCheckHandler(checker, false).handleMessage(Message.obtain(null, 0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        new UpdateCheckHandler(checker, true).handleMessage(Message.obtain(null, 0));
        assertEquals("无法获取版本更新信息", message());
    }
}
