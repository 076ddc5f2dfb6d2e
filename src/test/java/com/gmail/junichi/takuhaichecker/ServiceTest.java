/*
 * Tests the status notification that MainActivity posts, how TCK_Service replaces and cancels its
 * Timer, and the background refresh from the service's start to the status notification. The
 * refresh test runs the service's TimerTask by hand instead of waiting for the Timer. It then
 * waits for the queued searches and compares the stored status with the notification that was
 * posted.
 */
package com.gmail.junichi.takuhaichecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    /** The status notification (the service's own foreground notification has another id). */
    private static Notification posted(Context context) {
        // The main looper is run first, and the status notification is looked up by the ID
        // R.string.app_name; null means no status notification is shown.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(R.string.app_name);
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void addNotificationPostsTheNumberAndItsStatus() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.addNotification("123456789012", "配達完了");
        Notification notification = posted(main);
        assertEquals("123456789012 配達完了", text(notification));
        assertEquals(main.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /** A cancelled Timer refuses a new task. */
    private static void assertCancelled(Timer timer) {
        // Relies on Timer.schedule throwing IllegalStateException once the timer has been
        // cancelled.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60_000));
    }

    @Test
    public void aSecondStartAndTheServicesEndCancelTheRunningTimer() {
        // A second start must cancel the first Timer before a new one is stored in mTimer, and
        // destroy must cancel the second; the field is read by reflection.
        ServiceController<TCK_Service> controller = Robolectric.buildService(TCK_Service.class, new Intent()).create().startCommand(0, 1);
        Timer first = ReflectionHelpers.getField(controller.get(), "mTimer");
        controller.startCommand(0, 2);
        assertCancelled(first);
        Timer second = ReflectionHelpers.getField(controller.get(), "mTimer");
        controller.destroy();
        assertCancelled(second);
    }

    @Test
    public void backgroundRefreshNotifiesOnlyAChangedStatus() throws Exception {
        CarrierStandIn.start();
        Parcels.save(1, "110000000001", 1, "古い状態", "本", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity's onCreate started the service, and the same intent starts it here. Its
        // foreground notification must say that background refresh is on and must open
        // MainActivity through an immutable PendingIntent.
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(TCK_Service.class.getName(), started.getComponent().getClassName());

        TCK_Service service = Robolectric.buildService(TCK_Service.class, started).create().startCommand(0, 1).get();
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals("バックグラウンド更新ON", text(foreground));
        assertEquals(MainActivity.class.getName(), shadowOf(foreground.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(foreground.contentIntent.isImmutable());
        TimerTask timerTask = ReflectionHelpers.getField(service, "updateTask");

        // The first run gets a status that differs from the stored one, so the stored status is
        // replaced and a notification with the number and status is posted.
        timerTask.run();
        CarrierStandIn.waitForTasks();
        String status = Parcels.find("110000000001").getStatus();
        assertNotEquals("古い状態", status);
        assertEquals("110000000001 " + status, text(posted(main)));

        // After the notification is cleared, a second run gets the same status, so the stored
        // status stays the same and nothing is posted.
        main.clearNotification();
        Item before = Parcels.find("110000000001");
        timerTask.run();
        CarrierStandIn.waitForTasks();
        assertNotSame(before, Parcels.find("110000000001"));
        assertEquals(status, Parcels.find("110000000001").getStatus());
        assertNull(posted(main));
    }
}
