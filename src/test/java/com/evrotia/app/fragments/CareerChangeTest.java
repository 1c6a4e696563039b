/*
 * Covers the career-change page (转职) of the recruitment tab in MainActivity. careerChangePage
 * opens the tab, clicks the tab strip's "转职" label and idles the main looper. transitionList then
 * takes the page's ListView from the RecruitmentTab pager. With a logged-in demo user, the list
 * fills with Map rows, and clicking the first opens a search result for that title in 北京. With no
 * login, the list has no rows and offers a "设置职位" link to the job function picker. click and logIn
 * are package-visible so other tests in this package can use them.
 */
package com.evrotia.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.activities.JobFunctionCategoryActivity;
import com.evrotia.app.activities.LoginActivity_;
import com.evrotia.app.activities.MainActivity;
import com.evrotia.app.activities.RecruitmentSearchResultActivity_;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The career-change page of the recruitment tab: better paid titles for the user's job function. */
@RunWith(RobolectricTestRunner.class)
public class CareerChangeTest {

    @Before
    public void setUp() {
        TestHost.bootDevice();
        // A fresh install: the device hash, not an earlier test's login token, names the user.
        BaoApplication.savePushToken(BaoApplication.getDeviceIdHash());
        TestHost.startServer();
        // Sets the city so the search result's label ends in "+北京".
        BaoApplication.getComponent().setCity("北京");
    }

    @Test
    public void listsBetterPaidTitlesAndSearchesTheirOpenings() {
        logIn("13800000001"); // job function f1 (软件开发)
        MainActivity main = careerChangePage();
        ListView list = transitionList(main);
        // rows counts only Map items, so header or footer views can't satisfy the wait.
        TestHost.waitFor(() -> rows(list) > 0, 10000);
        // The first data row sits right after the header views, for example at position 1 when
        // there is one header. Its ratio must be positive.
        Map<?, ?> first = (Map<?, ?>) list.getItemAtPosition(list.getHeaderViewsCount());
        assertTrue((Integer) first.get("ratio") > 0);

        // Clicks that same row. The result screen must show its name joined to the city, as in
        // name+北京.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity result = TestHost.follow(main);
        assertTrue(result instanceof RecruitmentSearchResultActivity_);
        assertTrue(TestHost.visibleTexts(result).contains(first.get("name") + "+北京"));
    }

    @Test
    public void withoutAJobFunctionItOffersToSetOne() {
        // No login here: the user named by the device hash has no job function, so the empty state
        // is expected.
        MainActivity main = careerChangePage();
        ListView list = transitionList(main);
        assertEquals(0, rows(list));
        assertTrue(TestHost.visibleTexts(main).contains("设定职位，为您自动分析可转职职位"));
        assertTrue(click(list, "设置职位"));
        assertTrue(TestHost.follow(main) instanceof JobFunctionCategoryActivity);
    }

    private static MainActivity careerChangePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabRecruitment).performClick();
        assertTrue(click(main.findViewById(R.id.pagerSlidingTabStrip), "转职"));
        // Idling the main looper runs the posted work, so the page's view exists before
        // transitionList reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static ListView transitionList(MainActivity main) {
        RecruitmentTab tab = (RecruitmentTab) main.getSupportFragmentManager()
                .findFragmentById(R.id.recruitmentFragment);
        // Page 1 of the tab's pager is the career-change page, and getItem hands back its
        // fragment, whose view must already be built.
        return tab.pagerAdapter.getItem(1).getView().findViewById(R.id.listView);
    }

    private static int rows(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getCount(); i++) {
            n += list.getItemAtPosition(i) instanceof Map ? 1 : 0;
        }
        return n;
    }

    /** Clicks the view showing the text (or the nearest clickable view holding it). */
    static boolean click(View view, String text) {
        // Searches depth-first in child order for a TextView whose whole text equals the argument.
        // It clicks that view or its nearest clickable ancestor; if no ancestor is clickable, the
        // topmost one is clicked. The performClick result is returned, so a match with no click
        // listener lets the search move on to later children.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View v = view;
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Logs in a demo account through the program's login screen. */
    static void logIn(String name) {
        // Builds the login screen directly, fills the form with the given account and the shared
        // demo password, then submits.
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        View form = login.findViewById(R.id.loginForm);
        ((TextView) form.findViewById(R.id.accountText)).setText(name);
        ((TextView) form.findViewById(R.id.passwordText)).setText("123456");
        form.findViewById(R.id.submitButton).performClick();
        // The login screen finishing itself is the sign of success.
        TestHost.waitFor(login::isFinishing, 10000);
        // Drains every intent started during login, so later reads of started activities see only
        // the test's own screens.
        while (shadowOf(login.getApplication()).getNextStartedActivity() != null) {
            // the screens the login opens behind it
        }
    }
}
