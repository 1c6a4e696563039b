/*
 * Starts each of the two screens that host TopicListFragment with the intent extras it reads,
 * finds the fragment by its container id, and polls until the list has rows from the test server.
 * The title case checks the single topic's comment id and that tapping it starts a detail
 * activity. The channel case checks two topics, the row layout and the header the host adds above
 * them. setUp boots the device and server before each test because both screens start loading as
 * soon as they are set up.
 */
package com.evrotia.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evrotia.app.TestHost;
import com.evrotia.app.activities.TopicsByChannelActivity;
import com.evrotia.app.activities.TopicsByTitleActivity;
import com.evrotia.app.bgz.R;
import com.evrotia.app.db.Comment;
import com.evrotia.app.job.ActivityInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The topic list loads its pages through the program's loader and shows them. */
@RunWith(RobolectricTestRunner.class)
public class TopicListFragmentTest {

    @Before
    public void setUp() {
        TestHost.bootDevice();
        TestHost.startServer();
    }

    @Test
    public void titleTopicsLoadAndOpenDetail() {
        Intent intent = new Intent().putExtra("titleId", "t3").putExtra("titleName", "Java");
        TopicsByTitleActivity screen = Robolectric.buildActivity(TopicsByTitleActivity.class, intent)
                .setup().get();
        final TopicListFragment fragment = (TopicListFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragment);
        // Rows arrive asynchronously, so the test polls for up to 8000 ms and checks the exact
        // count only afterwards.
        TestHost.waitFor(() -> fragment.getCount() > 0, 8000);
        assertEquals(1, fragment.getCount());
        Comment topic = (Comment) fragment.getAdapter().getItem(0);
        assertEquals("m1", topic.getCommentId());

        ListView list = fragment.getListView();
        // performItemClick at position 0 goes through the list's item click listener, so the
        // recorded intent is what the fragment starts for that row.
        list.performItemClick(null, 0, 0);
        Intent started = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertTrue(started.getComponent().getClassName().endsWith("TopicDetailActivity_"));
    }

    @Test
    public void channelTopicsCarryTheHeader() throws Exception {
        // ActivityInfo.parse builds the channel from a JSON object holding an id and a name; it
        // reaches the screen as the channel extra.
        ActivityInfo channel = ActivityInfo.parse(new JSONObject("{\"id\":\"a1\",\"name\":\"晒工资\"}"));
        Intent intent = new Intent().putExtra("channel", channel);
        TopicsByChannelActivity screen = Robolectric.buildActivity(TopicsByChannelActivity.class, intent)
                .setup().get();
        final TopicListFragment fragment = (TopicListFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragment);
        TestHost.waitFor(() -> fragment.getCount() > 0, 8000);
        assertEquals(2, fragment.getCount());
        // itemLayout is read straight from the fragment field: on the channel screen the rows use
        // the layout with replies.
        assertEquals(R.layout.merge_topic_body_with_replies, fragment.itemLayout);
        // The header row from the host's layout sits above the topics.
        assertEquals(1, fragment.getListView().getHeaderViewsCount());
        // Once a header is added, the ListView wraps the fragment's adapter, so position 0 of
        // getAdapter() is the header row and not a topic. The vote box identifies it.
        View header = fragment.getListView().getAdapter().getView(0, null, fragment.getListView());
        assertTrue(header.findViewById(R.id.voteBox) != null);
    }
}
