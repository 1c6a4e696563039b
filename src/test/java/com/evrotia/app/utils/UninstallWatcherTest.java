package com.evrotia.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evrotia.app.TestHost;
import com.evrotia.app.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The uninstall watcher: UnobsService and UninstallObserver, whose libunobs.so is not in the tree. */
@RunWith(RobolectricTestRunner.class)
public class UninstallWatcherTest {

    @Test
    public void serviceStartsWithTheAppAndTheMissingLibraryFailsItsStart() {
        TestHost.bootDevice();
        TestHost.startServer();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent start = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); i != null;
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            start = UnobsService.class.getName().equals(i.getComponent().getClassName()) ? i : start;
        }
        assertEquals(false, start.getBooleanExtra("force", true));

        try {
            Robolectric.buildService(UnobsService.class, start).create().startCommand(0, 1);
            fail("the watcher's library loaded");
        } catch (LinkageError e) {
            // UnsatisfiedLinkError from UninstallObserver's static block (its fallback System.load
            // of /data/data/<pkg>/lib/libunobs.so is not caught), or NoClassDefFoundError once the
            // class has failed to initialise in this process.
            assertTrue(String.valueOf(e), e instanceof UnsatisfiedLinkError
                    || e instanceof NoClassDefFoundError);
        }
    }
}
