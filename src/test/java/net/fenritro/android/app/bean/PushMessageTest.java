/*
 * Drives MessageService with intents whose "body" extra holds a push message in JSON, then reads
 * Robolectric's shadows to see the outcome: log lines under the service's class-name tag, toasts,
 * posted notifications and the tracking preferences. deliver creates and starts the service, then
 * idles every looper that appeared during the start so the service's worker finishes. It then
 * idles the main looper so toasts and notifications come through. Custom messages are toasted,
 * notification messages are posted with a layout chosen by builder_id, and bodies that are not
 * JSON are only logged.
 */
package net.fenritro.android.app.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import net.fenritro.android.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Push messages: the stand-in SDK delivers intents with a JSON "body" to MessageService. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /**
     * The Robolectric application supplies the notification manager, preferences and service
     * intents used below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void deliver(Intent intent) {
        // A snapshot of the existing loopers lets the loop below pick out the one the service
        // creates for its worker.
        Set<Looper> before = new HashSet<>(ShadowLooper.getAllLoopers());
        // startCommand(0, 1) passes no flags and start id 1, as a first start would.
        Robolectric.buildService(MessageService.class, intent).create().startCommand(0, 1);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (!before.contains(looper)) shadowOf(looper).idle(); // the service's worker thread
        }
        // The main looper is idled last so results the worker posts back, such as toasts, are
        // shown before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(String body) {
        deliver(new Intent(app, MessageService.class).putExtra("body", body));
    }

    /**
     * Returns every notification posted through the shadowed NotificationManager during the test.
     */
    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    /**
     * Matches by substring across all messages logged under the service's fully qualified class
     * name.
     */
    private boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MessageService.class.getName())) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void customMessageIsLoggedToastedAndTracked() {
        // display_type custom shows the custom text as a toast, logs it as custom=…, records
        // msg_id m1 as a key in the tracking preferences, and posts no notification.
        send("{\"msg_id\":\"m1\",\"display_type\":\"custom\",\"body\":{\"custom\":\"第三章更新\"}}");
        assertTrue(logged("custom=第三章更新"));
        assertEquals("第三章更新", ShadowToast.getTextOfLatestToast());
        assertTrue(app.getSharedPreferences("umeng_push_track", Context.MODE_PRIVATE).contains("m1"));
        assertTrue(posted().isEmpty());
    }

    @Test
    public void builderOneUsesNotificationView() {
        // builder_id 1 selects the RemoteViews layout notification_view. Applying it inflates a
        // real view whose title and text fields carry the message.
        send("{\"display_type\":\"notification\",\"body\":{\"builder_id\":1,\"title\":\"新试卷\",\"text\":\"已上线\"}}");
        Notification n = posted().get(0);
        assertEquals(R.layout.notification_view, n.contentView.getLayoutId());
        View view = n.contentView.apply(app, null);
        assertEquals("新试卷", ((TextView) view.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("已上线", ((TextView) view.findViewById(R.id.notification_text)).getText().toString());
    }

    @Test
    public void otherBuilderGetsPlainNotificationWhoseClickRunsCustomAction() throws Exception {
        // Any other builder_id posts a standard notification with the title in its extras.
        // after_open go_custom holds the custom action back until the notification is opened, so
        // no toast appears yet.
        send("{\"display_type\":\"notification\",\"body\":{\"builder_id\":0,\"title\":\"通知\","
                + "\"text\":\"正文\",\"custom\":\"打开练习\",\"after_open\":\"go_custom\"}}");
        Notification n = posted().get(0);
        assertEquals("通知", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNull(ShadowToast.getLatestToast());
        // Sending the content intent starts MessageService again. Delivering that intent runs the
        // open action, which toasts the custom text without posting a second notification.
        n.contentIntent.send();
        deliver(shadowOf(app).getNextStartedService());
        assertEquals("打开练习", ShadowToast.getTextOfLatestToast());
        assertEquals(1, posted().size());
    }

    @Test
    public void bodyThatIsNotJsonIsOnlyLogged() {
        // A body that is not JSON leaves an error-level entry as the first log under the tag, and
        // neither a toast nor a notification.
        send("not json");
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag(MessageService.class.getName()).get(0).type);
        assertNull(ShadowToast.getLatestToast());
        assertTrue(posted().isEmpty());
    }
}
