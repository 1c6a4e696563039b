/*
 * Starts the app from WelcomeActivity as a returning user who has seen the guides, with the API
 * server running or stopped depending on the test. One test follows the launch into MainActivity
 * and checks the home list's openings by count and city. Another counts dialogs over three starts
 * to see the home-screen shortcut offered on the second start only. The last starts with the
 * server down to reach the bad-network view, then retries after starting the server.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The start: launcher, hints, main screen and its home list, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void returningUser() {
        TestHost.bootDevice();
        TestHost.guidesSeen();
    }

    @Test
    public void launchReachesMainWithTheOpeningsOfTheChosenCity() {
        TestHost.startServer();
        BaoApplication.getComponent().setCity("北京");
        Activity main = TestHost.waitForNext(
                Robolectric.buildActivity(WelcomeActivity.class).setup().get(), 10000);
        assertTrue(main instanceof MainActivity);

        // The home list can hold rows other than openings, so openings counts only JobDetails
        // items.
        ListView list = ((MainActivity) main).homeFragment.getView().findViewById(R.id.listView);
        TestHost.waitFor(() -> openings(list) > 0, 10000);
        // data.json has seven openings in 北京: the first page holds five of them, newest first.
        assertEquals(5, openings(list));
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof JobDetails) {
                assertEquals("北京", ((JobDetails) list.getItemAtPosition(i)).city);
            }
        }
    }

    @Test
    public void theSecondStartOffersTheHomeScreenShortcutOnce() {
        TestHost.startServer();
        BaoApplication.getComponent().setCity("北京");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(LoginTest.dialogTexts().contains("添加曝工资到桌面？"));
        offer.findViewById(R.id.acceptButton).performClick();
        List<Intent> sent = shadowOf(second.getApplication()).getBroadcastIntents();
        // Accepting sends the shortcut request as a broadcast, and the last broadcast intent must
        // carry the launcher's INSTALL_SHORTCUT action.
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.get(sent.size() - 1).getAction());

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // getShownDialogs keeps every dialog shown during the test, so 0 after the first start and
        // 1 after the third means the offer came on the second start only.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void unreachableServerShowsTheBadNetworkViewAndRetries() {
        // The server is stopped before WelcomeActivity starts, so the launch cannot reach it and
        // shows badNetwork.
        TestHost.stopServer();
        BaoApplication.getComponent().setCity("上海");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View badNetwork = welcome.findViewById(R.id.badNetwork);
        TestHost.waitFor(() -> badNetwork.getVisibility() == View.VISIBLE, 10000);

        TestHost.startServer();
        // The server is started again before reloadButton is clicked, so the retry goes on to
        // MainActivity.
        badNetwork.findViewById(R.id.reloadButton).performClick();
        assertTrue(TestHost.waitForNext(welcome, 10000) instanceof MainActivity);
    }

    /**
     * Counts the rows whose item is JobDetails; an empty list gives 0.
     */
    private static int openings(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getCount(); i++) {
            n += list.getItemAtPosition(i) instanceof JobDetails ? 1 : 0;
        }
        return n;
    }
}
