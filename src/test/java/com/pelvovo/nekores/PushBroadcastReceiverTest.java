/*
 * Robolectric tests for the push receiver. A broadcast with the notification action and ticker and
 * content extras must post one notification under the fixed key. That notification carries the app
 * name as title, default sound, vibration and lights, and auto-cancel, and its tap intent opens
 * StartActivity single-top and fires only once. A second test checks that another action posts
 * nothing and that missing extras leave ticker and text null.
 */
package com.pelvovo.nekores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import jp.dorririx.nekomeshiya.R;

@RunWith(RobolectricTestRunner.class)
public class PushBroadcastReceiverTest {
    /**
     * JUnit builds a new test instance for each method, so both tests read the notification
     * manager shadow of the current Robolectric application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * The broadcast goes through the system path so the receiver's registration for the action is
     * exercised, and the looper is idled because delivery is queued on the main thread rather than
     * run inline.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushPostsNotificationThatOpensTheGameOnce() throws Exception {
        broadcast(new Intent(PushBroadcastReceiver.NOTIFICATION_INTENT_ACTION)
                .putExtra("ticker", "Dinner time").putExtra("content", "Your cats are hungry"));

        Notification n = notifications.getNotification(PushBroadcastReceiver.NOTIFICATION_KEY);
        assertEquals(1, notifications.size());
        assertEquals(app.getString(R.string.app_name),
                n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your cats are hungry",
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Dinner time", n.tickerText.toString());
        assertEquals(R.drawable.app_icon, n.getSmallIcon().getResId());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
                | Notification.DEFAULT_LIGHTS, n.defaults);

        // Firing the content intent and reading the next started activity from the application
        // shadow checks the tap target without a real launcher.
        n.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP,
                started.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A second send must throw CanceledException, which shows the pending intent is one-shot.
        try {
            n.contentIntent.send();
            fail("the tap intent was sent twice");
        } catch (PendingIntent.CanceledException expected) {
        }
    }

    @Test
    public void receiverOwnChecks() {
        // onReceive is called directly because a broadcast with an unregistered action would never
        // reach the receiver, so this shows that the receiver itself rejects other actions.
        new PushBroadcastReceiver().onReceive(app,
                new Intent("com.norlerio.nekores.Other").putExtra("content", "x"));
        assertEquals(0, notifications.size());

        // With only unrelated extras a notification is still posted, but its ticker and text stay
        // null.
        broadcast(new Intent(PushBroadcastReceiver.NOTIFICATION_INTENT_ACTION)
                .putExtra("unrelated", 1));
        Notification n = notifications.getNotification(PushBroadcastReceiver.NOTIFICATION_KEY);
        assertNull(n.tickerText);
        assertNull(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
