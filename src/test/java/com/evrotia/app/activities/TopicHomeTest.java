/*
 * Drives the community home end to end under Robolectric against the local ApiServer. Each test
 * boots the device, starts the server, then reaches TopicHomeActivity from MainActivity's event
 * entry through openHome. The first test checks the first page of the topic list and that the
 * level link opens a level list showing its lowest and highest ranges. The second gives the user a
 * job function in the server's store before opening the home, so the second pager page lists
 * channels. It then follows a channel to its topics and votes in the channel's header.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.fragments.JobChannelFragment;
import com.evrotia.app.fragments.TopicListFragment;
import com.evrotia.app.ui.components.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiServer;

/** The community home from the main screen's "event" entry, its levels and channels. */
@RunWith(RobolectricTestRunner.class)
public class TopicHomeTest {
    /**
     * Kept so the channel test can edit the user in the server's store before any screen loads.
     */
    private ApiServer server;
    @Before
    public void setUp() {
        TestHost.bootDevice();
        server = TestHost.startServer();
    }

    /**
     * Opens the home as a user would, through the navEvent button of the main screen's home
     * fragment. It fails unless the next screen is a TopicHomeActivity, and the cast on return
     * relies on that assert.
     */
    private static TopicHomeActivity openHome() {
        MainActivity main = TestHost.launch();
        main.homeFragment.getView().findViewById(R.id.navEvent).performClick();
        Activity next = TestHost.follow(main);
        assertTrue(next instanceof TopicHomeActivity);
        return (TopicHomeActivity) next;
    }

    @Test
    public void homeShowsTopicsAndOpensLevels() {
        TopicHomeActivity home = openHome();
        // Page 0 of the pager holds the topic list. Waiting until it has rows keeps the count
        // check from racing the first load.
        TopicListFragment topics = (TopicListFragment) home.pagerAdapter.getItem(0);
        TestHost.waitFor(() -> topics.getCount() > 0, 8000);
        // No job domain yet: the topics of every domain, a page of five.
        assertEquals(ApiServer.PAGE_SIZE, topics.getCount());

        // The level link sits on the home screen itself, not inside a pager page.
        home.findViewById(R.id.myLevelText).performClick();
        Activity levels = TestHost.follow(home);
        assertTrue(levels instanceof LevelListActivity_);
        ViewGroup rows = levels.findViewById(R.id.listView);
        // The list is made visible only once it has loaded, so visibility serves as the signal
        // before its texts are read.
        TestHost.waitFor(() -> rows.getVisibility() == View.VISIBLE, 8000);
        List<String> texts = TestHost.visibleTexts(levels);
        // Both ends of the level ranges must show; the list of visible texts becomes the failure
        // message.
        assertTrue(texts.toString(), texts.contains("0~4") && texts.contains("100以上"));
    }

    @Test
    public void channelShowsItsTopicsAndTakesAVote() {
        // A user who has set a job function (f1, domain d1): the channels are shown.
        server.store().userFor(BaoApplication.getPushToken()).functionId = "f1";
        // The home is opened only after the store change, so its requests see the user with
        // function f1.
        TopicHomeActivity home = openHome();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Page 1 is selected before its fragment is fetched. The wait needs both an adapter and
        // rows, because the adapter is absent until the channel list arrives.
        JobChannelFragment channels = (JobChannelFragment) home.pagerAdapter.getItem(1);
        TestHost.waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getCount() > 0, 8000);
        ListView list = channels.getListView();
        // Latest start first: 晒工资 (a1) leads.
        list.performItemClick(null, 0, 0);
        TopicsByChannelActivity channel = (TopicsByChannelActivity) TestHost.follow(home);
        TopicListFragment topics = channel.topicListFragment;
        TestHost.waitFor(() -> topics.getCount() > 0, 8000);
        // The chosen channel has two topics in the server's data.
        assertEquals(2, topics.getCount());

        // Position 0 of the adapter is the channel header. Building its view directly reaches the
        // vote box without scrolling.
        View header = topics.getListView().getAdapter().getView(0, null, topics.getListView());
        View voteBox = header.findViewById(R.id.voteBox);
        assertEquals(View.VISIBLE, voteBox.getVisibility());
        // Votes for the first option. The wait passes once the visible tally reads "13票".
        voteBox.findViewById(R.id.option1).findViewById(R.id.text).performClick();
        TestHost.waitFor(() -> TestHost.visibleTexts(channel).contains("13票"), 8000);
    }
}
