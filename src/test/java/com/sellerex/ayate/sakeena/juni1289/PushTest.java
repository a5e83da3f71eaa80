/*
 * Tests the push side: the home screen's token request must log its failure under the tag fcm when
 * Play services are absent, and the messaging service must turn each incoming message into at most
 * one notification that opens the home screen. Posted notifications are read back from
 * Robolectric's notification manager shadow, which collects every one posted during the test.
 */
package com.sellerex.ayate.sakeena.juni1289;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.sellerex.ayate.sakeena.juni1289.ayatesakeena.fcmbox.MyFirebaseMessagingService;
import com.sellerex.ayate.sakeena.juni1289.ayatesakeena.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static boolean logged(String text) {
        // Only error-level entries count, matched by substring since the logged line may carry
        // more text.
        return ShadowLog.getLogsForTag("fcm").stream().anyMatch(item -> item.type == Log.ERROR && item.msg.contains(text));
    }

    @Test
    public void homeAsksForTheTokenAndLogsTheFailureWithoutPlayServices() throws InterruptedException {
        IndexActivityTest.launchHome();
        // The token request answers off the main thread, so the test idles the main looper and
        // sleeps in 100 ms steps, giving up after 50 rounds, about five seconds, before the final
        // assert.
        for (int i = 0; i < 50 && !logged("token failed"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(logged("token failed"));
    }

    private static List<Notification> deliver(RemoteMessage message) {
        // onMessageReceived is called directly on a service set up by Robolectric, with no
        // messaging transport involved.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
        Context context = RuntimeEnvironment.getApplication();
        // Returns every notification posted so far in the test, not only this message's, so counts
        // add up across calls.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static void assertOpensHome(Notification notification, String text) {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The same text must appear in both the short text and the expanded big-text style.
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(R.drawable.mosque, notification.getSmallIcon().getResId());
        // Only the start of the channel id is checked: it must begin with the app name.
        assertTrue(notification.getChannelId().startsWith(context.getString(R.string.app_name)));
        // The content intent's saved intent must target IndexActivity, so tapping the notification
        // opens home.
        assertEquals(IndexActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataMessageBecomesANotificationThatOpensHome() {
        List<Notification> posted = deliver(new RemoteMessage.Builder("x@gcm.googleapis.com").addData("msg", "hello").build());

        assertEquals(1, posted.size());
        assertOpensHome(posted.get(0), "hello");
    }

    @Test
    public void notificationMessagePostsItsTitleAndAnEmptyMessageNothing() {
        // A message with neither data nor a notification part posts nothing, so the later count of
        // one belongs to the second message alone.
        assertEquals(0, deliver(new RemoteMessage.Builder("x@gcm.googleapis.com").build()).size());

        Bundle payload = new Bundle();
        // Building from a raw bundle with these keys gives the message a notification part titled
        // news, which the test expects to be posted as the text.
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "news");
        List<Notification> posted = deliver(new RemoteMessage(payload));
        assertEquals(1, posted.size());
        assertOpensHome(posted.get(0), "news");
    }
}
