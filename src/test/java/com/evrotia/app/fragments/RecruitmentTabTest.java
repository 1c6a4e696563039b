/*
 * Attaches a RecruitmentTab fragment to a bare FragmentActivity and checks that its pager adapter
 * holds two titled pages. It then checks that paging to the second page adds that page's fragment,
 * and that the my-button starts an activity whose class name ends in MyActivity_. The fragment is
 * added with commitNow and the main looper is drained before the assertions read pagerAdapter and
 * viewPager, so the pager has created its first page by then.
 */
package com.evrotia.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The recruitment tab shows its two pages under a tab strip and opens the user's page. */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentTabTest {

    @Test
    public void showsPagesAndOpensProfile() {
        TestHost.bootDevice();
        TestHost.startServer();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        // The container needs an id because the transaction below names it; add() places the
        // fragment in the view with that id.
        root.setId(android.R.id.custom);
        host.setContentView(root);
        RecruitmentTab tab = new RecruitmentTab();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, tab.pagerAdapter.getCount());
        assertEquals("跳槽", tab.pagerAdapter.getPageTitle(0));
        assertEquals("转职", tab.pagerAdapter.getPageTitle(1));
        assertTrue(tab.pagerAdapter.getItem(0) instanceof RecruitmentSearchFragment);
        // Only page 0 is checked for isAdded before paging, since the pager attaches its first
        // page on setup.
        assertTrue(tab.pagerAdapter.getItem(0).isAdded());

        // Page 1 is checked only after setCurrentItem and another looper drain, which give the
        // pager the chance to attach it.
        tab.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tab.viewPager.getCurrentItem());
        assertTrue(tab.pagerAdapter.getItem(1).isAdded());

        tab.getView().findViewById(R.id.myButton).performClick();
        // getNextStartedActivity reads back the intent the click recorded without launching
        // anything. The suffix match accepts any package before the class name.
        Intent started = shadowOf(host.getApplication()).getNextStartedActivity();
        assertTrue(started.getComponent().getClassName().endsWith("MyActivity_"));
    }
}
