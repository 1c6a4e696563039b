/*
 * Checks that UnobsService gets two starts, each carrying the survey page URL. The app launch
 * sends an unforced start and a boot broadcast sends a forced one. Each captured start intent is
 * run through a built service. The test then reads the "unobs" log lines that begin with "init
 * forced=…" to see the flag and URL passed on.
 */
package com.evrotia.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evrotia.app.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The uninstall watcher: UnobsService hands its start to libunobs.so (the stand-in, stubs/unobs). */
@RunWith(RobolectricTestRunner.class)
public class UninstallWatcherTest {

    @Test
    public void appStartAndBootEachHandTheSurveyPageToTheWatcher() {
        TestHost.bootDevice();
        // Both log lines must contain " url=" followed by this server base plus "/html/survey?".
        String survey = TestHost.startServer().getBaseUrl() + "/html/survey?";
        Application app = RuntimeEnvironment.getApplication();
        // The program's start sends the unforced start; a boot broadcast sends the forced one.
        TestHost.launch();
        Intent start = null;
        // Drains every started service and keeps the last UnobsService intent; if there is none,
        // start stays null and the next line fails with a NullPointerException.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null;
                i = shadowOf(app).getNextStartedService()) {
            start = UnobsService.class.getName().equals(i.getComponent().getClassName()) ? i : start;
        }
        // The default of true makes a missing "force" extra fail, so the extra must be set to
        // false explicitly.
        assertEquals(false, start.getBooleanExtra("force", true));
        // Calls startCommand with flags 0 and start id 1.
        Robolectric.buildService(UnobsService.class, start).create().startCommand(0, 1);
        TestHost.waitFor(() -> watcherLine("forced=false") != null, 5000);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Delivers the boot broadcast so the service start it causes is next in line.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent boot = shadowOf(app).getNextStartedService();
        assertEquals(UnobsService.class.getName(), boot.getComponent().getClassName());
        Robolectric.buildService(UnobsService.class, boot).create().startCommand(0, 1);
        TestHost.waitFor(() -> watcherLine("forced=true") != null, 5000);

        assertTrue(watcherLine("forced=false"), watcherLine("forced=false").contains(" url=" + survey));
        assertTrue(watcherLine("forced=true"), watcherLine("forced=true").contains(" url=" + survey));
    }

    /**
     * Returns the first "unobs" message that starts with "init " plus the flag and a space, such
     * as "init forced=false url=…", or null, which keeps waitFor polling.
     */
    private static String watcherLine(String flag) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("unobs")) {
            if (item.msg.startsWith("init " + flag + " ")) {
                return item.msg;
            }
        }
        return null;
    }
}
