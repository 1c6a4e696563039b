/*
 * Calls AlarmReceiver.onReceive directly with broadcast intents and inspects the AlarmManager
 * shadow to check the repeating alarm it schedules. It then runs PushService with the alarm's
 * saved intent to check how feedback syncing is throttled. The static alarmStarted flag is cleared
 * by reflection before each test, since it would otherwise carry over from an earlier test and
 * block scheduling. The boot test runs in a fixed order: the alarm, a forced UnobsService start, a
 * first service run that notifies, then a second run that stays quiet.
 */
package com.evrotia.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evrotia.app.TestHost;
import com.evrotia.app.activities.MainActivity;
import com.evrotia.app.prefs.AppPrefs;
import com.evrotia.app.utils.UnobsService;
import com.umeng.fb.FeedbackAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Keep-alive: AlarmReceiver sets the 20-minute alarm that starts PushService. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestHost.bootDevice();
        app = RuntimeEnvironment.getApplication();
        // The alarm is set once per process; each test stands for a fresh process.
        java.lang.reflect.Field started = AlarmReceiver.class.getDeclaredField("alarmStarted");
        started.setAccessible(true);
        // setAccessible lets the test write the field whatever its access. The null target works
        // only because the field is static.
        started.setBoolean(null, false);
    }

    @Test
    public void bootSetsTheAlarmWhoseServiceSyncsFeedbackAtMostHourly() {
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // 20 * 60 * 1000 = 1,200,000 ms, the twenty-minute repeat. RTC type means the alarm fires
        // on wall-clock time without waking the device.
        assertEquals(20 * 60 * 1000L, alarm.getIntervalMs());
        assertEquals(AlarmManager.RTC, alarm.getType());
        PendingIntent operation = alarm.operation;
        // The pending intent must target a service whose saved intent names PushService, so each
        // firing starts that service.
        assertTrue(shadowOf(operation).isServiceIntent());
        assertEquals(PushService.class.getName(),
                shadowOf(operation).getSavedIntent().getComponent().getClassName());
        // Boot also forces the uninstall watcher.
        Intent unobs = shadowOf(app).getNextStartedService();
        assertEquals(UnobsService.class.getName(), unobs.getComponent().getClassName());
        // The extra defaults to false in this call, so the check passes only if the receiver set
        // force to true on boot.
        assertTrue(unobs.getBooleanExtra("force", false));

        // The alarm goes off: PushService syncs feedback, and a developer reply reaches the user.
        new AppPrefs(app).getLastCheckFeedbackTime().put(0L);
        // The developer reply added here is what the sync should find and turn into a
        // notification.
        new FeedbackAgent(app).getDefaultConversation().addDevReply("已收到");
        Robolectric.buildService(PushService.class, shadowOf(operation).getSavedIntent()).create()
                .startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 100 is the one the service posts for a reply. The wait of up to 5000 ms
        // covers a sync that finishes asynchronously.
        TestHost.waitFor(() -> shadowOf(nm).getNotification(100) != null, 5000);
        assertEquals(MainActivity.class.getName(), shadowOf(shadowOf(nm).getNotification(100).contentIntent)
                .getSavedIntent().getComponent().getClassName());

        // Twenty minutes later: within the hour, no sync.
        nm.cancelAll();
        new FeedbackAgent(app).getDefaultConversation().addDevReply("还有一条");
        Robolectric.buildService(PushService.class, shadowOf(operation).getSavedIntent()).create()
                .startCommand(0, 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void everyActionSetsTheAlarmOnlyOnce() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        new AlarmReceiver().onReceive(app, new Intent("some.other.ACTION"));
        // The user-present action schedules the alarm and sets the flag, so the unknown action
        // that follows adds none; exactly one alarm is scheduled.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // Neither action is a boot, so no UnobsService start is recorded.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
