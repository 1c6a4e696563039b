/*
 * Walks one flow across several screens against a local API server. Liking a topic from the
 * community home makes it appear among the user centre's followed topics, and opening it there
 * leads on to the company's other topics. find searches the view tree for the row carrying a given
 * topic text. Each step waits up to 8 s for data from the server before it clicks.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.R;
import com.evrotia.app.db.Comment;
import com.evrotia.app.fragments.TopicListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The topics I follow (user center), and from one of them the company's other topics.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribedTopicsTest {

    @Before
    public void setUp() {
        TestHost.bootDevice();
        TestHost.startServer();
    }

    /** The view with the given id whose "text" child reads the given text, or null. */
    private static View find(View root, int id, String text) {
        // Matches the id first and only then reads the text child. A view with the right id but
        // different text falls through to a search of its own children.
        if (root.getId() == id) {
            TextView t = root.findViewById(R.id.text);
            if (t != null && text.equals(t.getText().toString())) {
                return root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // The first match in depth-first order is returned, or null when nothing in the tree
        // matches.
        return null;
    }

    @Test
    public void aLikedTopicIsFollowedAndLeadsToTheCompanysOtherTopics() {
        MainActivity main = TestHost.launch();
        // Like the community home's first topic (m1, about 云帆电子商务): the user follows it.
        main.homeFragment.getView().findViewById(R.id.navEvent).performClick();
        TopicHomeActivity home = (TopicHomeActivity) TestHost.follow(main);
        TopicListFragment hot = (TopicListFragment) home.pagerAdapter.getItem(0);
        TestHost.waitFor(() -> hot.getCount() > 0, 8000);
        // A null view at position 0 is enough for the item click listener to open the first topic.
        hot.getListView().performItemClick(null, 0, 0);
        TopicDetailActivity_ read = (TopicDetailActivity_) TestHost.follow(home);
        TestHost.waitFor(() -> read.headerView != null, 8000);
        read.headerView.likeCount.performClick();
        // Waits for the liked flag, so the follow is recorded before the user centre is opened.
        TestHost.waitFor(() -> read.topic.getLiked(), 8000);

        // Me → my topics.
        main.homeFragment.getView().findViewById(R.id.myButton).performClick();
        Activity me = TestHost.follow(main);
        me.findViewById(R.id.topicButton).performClick();
        Activity mine = TestHost.follow(me);
        assertTrue(mine instanceof SubscribedTopicsActivity_);
        String m1 = "加班不算多，年终两个月，技术氛围不错，就是食堂一般。";
        View decor = mine.getWindow().getDecorView();
        // The followed topics load asynchronously, so the row is searched for again after the wait
        // instead of being held.
        TestHost.waitFor(() -> find(decor, R.id.self, m1) != null, 8000);
        find(decor, R.id.self, m1).performClick();

        // The topic, with a link to the company's other topics (m8), which leaves m1 out.
        TopicDetailActivity_ detail = (TopicDetailActivity_) TestHost.follow(mine);
        TestHost.waitFor(() -> TestHost.visibleTexts(detail).contains("公司其他点评 1"), 8000);
        // The count bar is not one of the wrapped list's rows, so it is looked up from the list's
        // root view.
        View bar = detail.listView.getWrappedList().getRootView().findViewById(R.id.relativesCount);
        bar.performClick();
        CompanyTopicActivity company = (CompanyTopicActivity) TestHost.follow(detail);
        TopicListFragment others = (TopicListFragment) company.getSupportFragmentManager()
                .findFragmentById(R.id.fragment);
        TestHost.waitFor(() -> others.getCount() > 0, 8000);
        // Exactly one other topic, m8, is listed, which shows that m1 itself is left out of its
        // company's list.
        assertEquals(1, others.getCount());
        assertEquals("m8", ((Comment) others.getAdapter().getItem(0)).getCommentId());
    }
}
