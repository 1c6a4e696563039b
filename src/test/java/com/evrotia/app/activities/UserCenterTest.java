/*
 * Checks the user centre first for a guest and then for a logged-in demo user. setUp starts the
 * server, boots the device and falls back to a guest through LoginTest. openMe reaches MyActivity_
 * through the home fragment's my button. Each test waits for the rights line to load, then
 * compares the panel's texts and which of the login and settings buttons is shown.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user centre ("my" on the home screen): guest panel or the logged-in user's. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Before
    public void setUp() {
        TestHost.startServer();
        TestHost.bootDevice();
        // Every test starts as a guest, so the logged-in test has to log in on its own.
        LoginTest.guest();
    }

    /**
     * Package-visible so other tests can open the same screen. If the next screen is something
     * else, the cast fails.
     */
    static MyActivity_ openMe() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.homeFragment.getView().findViewById(R.id.myButton).performClick();
        return (MyActivity_) TestHost.follow(main);
    }

    /**
     * The id must name a TextView.
     */
    private static String text(MyActivity_ me, int id) {
        return ((TextView) me.findViewById(id)).getText().toString();
    }

    @Test
    public void aGuestSeesTheLoginPanelAndTheDeviceTickets() {
        MyActivity_ me = openMe();
        // data.json: a guest holds 5 query tickets.
        TestHost.waitFor(() -> text(me, R.id.userRightsText).startsWith("可查询次数：5"), 10000);
        // After only the prefix has been awaited, the whole line is compared, level part included.
        assertEquals("可查询次数：5 | 话题等级：Lv.0", text(me, R.id.userRightsText));
        assertEquals(View.VISIBLE, me.findViewById(R.id.loginButton).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.settingButton).getVisibility());
        assertEquals("未设置", text(me, R.id.jobFunctionText));
    }

    @Test
    public void aLoggedInUserSeesGreetingTicketsLevelAndJobFunction() {
        // The city is set in the app component before login and must come back in cityText.
        BaoApplication.getComponent().setCity("北京");
        // For this demo account, the server's data yields 30 tickets, level Lv.2 and the function
        // 软件开发, as the asserts below expect.
        LoginTest.logIn("13800000001");
        MyActivity_ me = openMe();
        TestHost.waitFor(() -> text(me, R.id.userRightsText).startsWith("可查询次数：30"), 10000);
        assertEquals("可查询次数：30 | 话题等级：Lv.2", text(me, R.id.userRightsText));
        assertEquals("您好，13800000001", text(me, R.id.welcomeText));
        assertEquals("软件开发", text(me, R.id.jobFunctionText));
        assertEquals("北京", text(me, R.id.cityText));
        assertEquals(View.GONE, me.findViewById(R.id.loginButton).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.settingButton).getVisibility());
        assertTrue(me.findViewById(R.id.myProgressButton).getVisibility() == View.VISIBLE);
    }
}
