/*
 * Feeds messages to MiPushReceiver as receive-message broadcasts carrying content, title and
 * description, then reads the activity starts recorded by the shadow application. A message that
 * opens a screen first starts MainActivity with the push intent. Building that activity with the
 * same intent makes it start the target screen, so opened() must run before next() looks for the
 * target. Other tests cover the review dialog, like counts kept in preferences and reset by
 * MainActivity, messages that open nothing, and how a successful registration sets device aliases
 * and a city topic.
 */
package com.evrotia.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.activities.CompanyActivity_;
import com.evrotia.app.activities.MainActivity;
import com.evrotia.app.activities.MyRecruitmentListActivity_;
import com.evrotia.app.activities.RecruitmentDetailActivity;
import com.evrotia.app.activities.WebActivity_;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.prefs.AppPrefs;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/** Push messages delivered through the push stand-in to MiPushReceiver, opened on MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;

    @Before
    public void setUp() {
        TestHost.bootDevice();
        TestHost.startServer();
        app = RuntimeEnvironment.getApplication();
        TestHost.guidesSeen();
    }

    /**
     * Builds the action and extras the push receiver reads and calls onReceive directly, so no
     * broadcast is dispatched.
     */
    private void deliver(String content, String title, String description) {
        new MiPushReceiver().onReceive(app, new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, content)
                .putExtra(PushMessageReceiver.EXTRA_TITLE, title)
                .putExtra(PushMessageReceiver.EXTRA_DESCRIPTION, description));
    }

    /** The screen the push opened (MainActivity, created with the push intent), or null. */
    private MainActivity opened() {
        // Each call consumes one recorded start; null means the message opened nothing.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Setting up MainActivity with the push intent lets it act on the message, which records
        // the start that next() reads.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The screens started since the last look, oldest first. */
    private java.util.List<String> started() {
        java.util.LinkedList<String> out = new java.util.LinkedList<String>();
        // The loop drains every recorded start, and addFirst reverses the order in which next()
        // hands them out. Each entry is the class name, then a space, then the extras, so tests
        // match with startsWith and contains.
        for (Intent i = next(); i != null; i = next()) {
            out.addFirst(i.getComponent().getClassName() + " " + i.getExtras());
        }
        return out;
    }

    @Test
    public void companyPushOpensTheCompanyFromMain() {
        deliver("{\"type\":\"company\",\"target\":\"c1\",\"name\":\"星云科技\",\"tag\":\"t\"}", "新动态", "");
        opened();
        Intent company = next();
        assertEquals(CompanyActivity_.class.getName(), company.getComponent().getClassName());
        // Extras are matched through their toString text, so only the target id has to appear
        // somewhere in the bundle.
        assertTrue(company.getExtras().toString().contains("c1"));
    }

    @Test
    public void bareLinkWebRecruitmentAndReportOpenTheirScreens() {
        // Content that is a plain http address rather than JSON opens the web screen with that
        // address; the https case below repeats the check.
        deliver("http://example.org/page", "t", "d");
        opened();
        Intent web = next();
        assertEquals(WebActivity_.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getExtras().toString().contains("http://example.org/page"));
        deliver("https://example.org/secure", "t", "d");
        opened();
        assertTrue(next().getExtras().toString().contains("https://example.org/secure"));

        // A recruitment message starts two screens after MainActivity, the list and then the
        // detail. The detail carries target_id as recruitmentId=r1.
        deliver("{\"type\":\"recruitment\",\"target_id\":\"r1\"}", "t", "d");
        opened();
        java.util.List<String> screens = started();
        assertEquals(2, screens.size());
        assertTrue(screens.get(0).startsWith(MyRecruitmentListActivity_.class.getName()));
        assertTrue(screens.get(1).startsWith(RecruitmentDetailActivity.class.getName()));
        assertTrue(screens.get(1).contains("recruitmentId=r1"));

        // The report target is a path, and the web screen's extras only have to contain it.
        deliver("{\"type\":\"report\",\"target\":\"/html/report/1.html\"}", "t", "d");
        opened();
        Intent report = next();
        assertEquals(WebActivity_.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getExtras().toString().contains("/html/report/1.html"));
    }

    @Test
    public void salaryReviewResultShowsTheDialog() {
        // The text expected in the dialog is the title and the description joined by a full-width
        // comma, as searched for below.
        deliver("{\"type\":\"salary_info_accept\"}", "您的工资已通过审核", "感谢分享");
        opened();
        boolean shown = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Every shown dialog is scanned, and only one that is still showing and contains the
            // joined text counts.
            shown |= d.isShowing() && texts(d).contains("您的工资已通过审核，感谢分享");
        }
        assertTrue(shown);
    }

    @Test
    public void likesAddUpAndOpenNothingUntilMainResetsThem() {
        AppPrefs prefs = new AppPrefs(app);
        // Resetting the stored count to 0 gives a known start: 3 - 2 + 2 = 5, so negative amounts
        // are added as they come.
        prefs.getGotLikes().put(0);
        deliver("{\"type\":\"comment_liked\",\"amount\":3}", "t", "d");
        deliver("{\"type\":\"comment_liked\",\"amount\":-2}", "t", "d");
        deliver("{\"type\":\"comment_liked\",\"amount\":2}", "t", "d");
        // Like messages start no screen at all.
        assertNull(next());
        assertEquals(5, (int) prefs.getGotLikes().get());

        // Setting up MainActivity with no intent extras is enough to reset the count to 0.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, (int) prefs.getGotLikes().get());
    }

    @Test
    public void notJsonNoTypeUnknownTypeAndFeedbackOpenNothing() {
        // Four cases must all open nothing, checked at once after the last: content that is
        // neither JSON nor a link, JSON without a type, an unknown type and the feedback type.
        deliver("not json", "t", "d");
        deliver("{\"target\":\"c1\"}", "t", "d");
        deliver("{\"type\":\"no_such_type\"}", "t", "d");
        deliver("{\"type\":\"feedback\"}", "t", "d");
        assertNull(next());
    }

    @Test
    public void registrationSetsTheDeviceAliasesAndTheCityTopic() {
        // The city set here determines the topic checked after registration.
        BaoApplication.getComponent().setCity("上海");
        // In the main process PushService registers nothing (MiPushHelper.isPushEnabled)...
        Robolectric.buildService(PushService.class).create();
        // No broadcast carries the register command, so the service started no registration in
        // this process.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            assertTrue(!"register".equals(sent.getStringExtra(PushMessageReceiver.EXTRA_COMMAND)));
        }
        // ...the result of a registration comes to MiPushReceiver, which syncs aliases and topics.
        ArrayList<String> args = new ArrayList<String>(Arrays.asList("reg-1"));
        // A register command with result code 0 and the registration id as its one argument is how
        // a successful registration arrives.
        new MiPushReceiver().onReceive(app, new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, "register")
                .putStringArrayListExtra(PushMessageReceiver.EXTRA_ARGUMENTS, args)
                .putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 0L));
        // Aliases are compared as sets, so order does not matter, but exactly the Android id and
        // the device id hash must be present.
        assertEquals(new HashSet<String>(Arrays.asList(BaoApplication.getAndroidId(),
                BaoApplication.getDeviceIdHash())), new HashSet<String>(MiPushClient.getAllAlias(app)));
        // The expected topic is the city name set above followed by a fixed suffix.
        assertTrue(MiPushClient.getAllTopic(app).contains("上海招聘推荐"));

        // A login token replaces both device aliases.
        BaoApplication.savePushToken("u1:token");
        // After a login token is saved it is the only alias left.
        assertEquals(Arrays.asList("u1:token"), MiPushClient.getAllAlias(app));
        // Puts the saved push token back to the device id hash after the check.
        BaoApplication.savePushToken(BaoApplication.getDeviceIdHash());
    }

    private static java.util.List<String> texts(Dialog dialog) {
        java.util.List<String> out = new ArrayList<String>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Depth-first walk in child index order. It records the text of each TextView; only ViewGroups
     * are descended into, so leaves end the recursion.
     */
    private static void collect(android.view.View v, java.util.List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
