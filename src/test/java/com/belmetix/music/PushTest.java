/*
 * Tests the two messaging services under Robolectric. A push must post exactly one notification
 * that shows its data and opens the main screen. A token refresh must register the device with the
 * local API server or, when the server can't be reached, only log. push and refreshToken start
 * each service the way the system would, and the tests check the notification's extras, the logs
 * under TAG and the server's DEVICES map.
 */
package com.belmetix.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belmetix.music.fcm.MyFirebaseInstanceIDService;
import com.belmetix.music.fcm.MyFirebaseMessagingService;
import com.belmetix.music.main.MainActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.Callable;

import musicapi.MusicApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class PushTest extends TestSupport {
    /**
     * Must match, character for character, the tag the registration code logs under: refreshToken
     * waits for a log with this tag, so a mismatch makes it time out after ten seconds.
     */
    static final String TAG = "REgister device";

    /** A push as the system delivers it: one notification, titled with the app's name. */
    Notification push(String... data) {
        // data is read as key, value pairs, so an odd count throws ArrayIndexOutOfBoundsException;
        // with no arguments the intent carries no extras.
        Intent i = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int k = 0; k < data.length; k += 2) {
            i.putExtra(data[k], data[k + 1]);
        }
        Robolectric.buildService(MyFirebaseMessagingService.class, i).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // Checked on every call, so after a second push it proves the new notification replaced
        // the earlier one instead of adding to it.
        assertEquals(1, all.size());
        // the system refuses a channel without a name (IllegalArgumentException)
        assertFalse(TextUtils.isEmpty(nm.getNotificationChannel(all.get(0).getChannelId()).getName()));
        assertEquals("Belmetix Music", all.get(0).extras.getString(Notification.EXTRA_TITLE));
        return all.get(0);
    }

    @Test
    public void pushPostsNotificationThatOpensMain() throws Exception {
        // title becomes the notification's text and message its sub-text.
        Notification n = push("title", "New album", "message", "Out now");
        assertEquals("New album", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Out now", n.extras.getString(Notification.EXTRA_SUB_TEXT));
        n.contentIntent.send();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondPushReplacesFirst() {
        // The second push passes push's one-notification check only if it replaced this one.
        push("title", "New album", "message", "Out now");
        assertEquals("Second", push("title", "Second", "message", "Later").extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void pushWithoutDataPostsEmptyNotification() {
        Notification n = push();
        assertNull(n.extras.getString(Notification.EXTRA_TEXT));
        assertNull(n.extras.getString(Notification.EXTRA_SUB_TEXT));
    }

    /** A token refresh as the system sends it; waits for the outcome's log. */
    String refreshToken() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        // Keeps idling the main looper, for at most ten seconds, until the outcome has been logged
        // under TAG.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowLog.getLogsForTag(TAG).isEmpty();
            }
        });
        return FirebaseInstanceId.getInstance().getToken();
    }

    @Test
    public void tokenRefreshRegistersDevice() {
        String token = refreshToken();
        assertEquals("registered " + token, ShadowLog.getLogsForTag(TAG).get(0).msg);
        assertEquals("1", MusicApiServer.DEVICES.get(token).get("type"));
    }

    @Test
    public void tokenRefreshWithServerDownOnlyLogs() throws Exception {
        int closed;
        // Port 0 lets the system pick a free port; closing the socket at once leaves a port that
        // nothing listens on.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // the shared server can't be stopped: send the app's requests through a closed port instead
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + closed);
        // An empty list removes the default exemption of localhost and 127.*, so requests to the
        // local server also go through the closed port and are refused.
        System.setProperty("http.nonProxyHosts", "");
        String token;
        try {
            token = refreshToken();
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
        assertTrue(ShadowLog.getLogsForTag(TAG).get(0).msg.contains("refused"));
        assertFalse(MusicApiServer.DEVICES.containsKey(token));
    }
}
