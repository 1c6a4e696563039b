/*
 * Checks the topic detail screen against a local API server, with a fresh database for each test.
 * openFirstTopic goes from the main screen to the community home, opens its first topic and
 * returns once the reply list's empty view is visible. The tests then post replies and likes and
 * read the results both on screen and in the server's topic and reply tables. The last test seeds
 * the local topic table first, to check what is kept on the device after a like.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.R;
import com.evrotia.app.core.VisitedTopicCache;
import com.evrotia.app.db.Comment;
import com.evrotia.app.db.TestDatabase;
import com.evrotia.app.fragments.TopicListFragment;
import com.evrotia.app.utils.DaoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

/** Read a topic from the community home, reply to it, like it and a reply, unfollow it. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The fresh database comes first, so no topic or visited record left by another test
        // reaches this one.
        TestDatabase.fresh();
        TestHost.bootDevice();
        server = TestHost.startServer();
    }

    /** Main screen → "event" → the first topic of the community home (m1, the latest active). */
    private static TopicDetailActivity_ openFirstTopic() {
        MainActivity main = TestHost.launch();
        main.homeFragment.getView().findViewById(R.id.navEvent).performClick();
        TopicHomeActivity home = (TopicHomeActivity) TestHost.follow(main);
        TopicListFragment topics = (TopicListFragment) home.pagerAdapter.getItem(0);
        TestHost.waitFor(() -> topics.getCount() > 0, 8000);
        ListView list = topics.getListView();
        list.performItemClick(null, 0, 0);
        Activity next = TestHost.follow(home);
        assertTrue(next instanceof TopicDetailActivity_);
        TopicDetailActivity_ detail = (TopicDetailActivity_) next;
        TestHost.waitFor(() -> detail.replyEmptyView.getVisibility() == View.VISIBLE, 8000);
        return detail;
    }

    /**
     * Only rows currently attached to the list view are searched, so a reply scrolled out of view
     * is not found; returns null when no row's text matches.
     */
    private static View row(ListView rows, String content) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.text);
            if (text != null && content.equals(text.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private List<Map<String, Object>> replies() {
        return server.store().list("topic_replies");
    }

    @Test
    public void readReplyLikeAndUnfollow() {
        TopicDetailActivity_ detail = openFirstTopic();
        List<String> texts = TestHost.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("试用期打八折，三个月。"));

        int before = replies().size();
        detail.replyInput.setText("年终奖怎么算？");
        detail.findViewById(R.id.submitButton).performClick();
        // An emptied input shows the reply was accepted; the server table must then hold exactly
        // one more row.
        TestHost.waitFor(() -> detail.replyInput.getText().length() == 0, 8000);
        assertEquals(before + 1, replies().size());
        TestHost.waitFor(() -> TestHost.visibleTexts(detail).contains("年终奖怎么算？"), 8000);

        // Keeps the server's m1 record, whose like count is read after the screen shows the new
        // total.
        Map<String, Object> m1 = server.store().find("topics", "m1");
        detail.headerView.likeCount.performClick();
        // The header's count reaches 7, and the stored like count must equal it.
        TestHost.waitFor(() -> "7".equals(detail.headerView.likeCount.getText().toString()), 8000);
        assertEquals(7, ((Number) m1.get("like")).intValue());

        // A reply (y1, one like) has its own like button.
        ListView rows = detail.listView.getWrappedList();
        TestHost.waitFor(() -> row(rows, "请问试用期工资打折吗？") != null, 8000);
        row(rows, "请问试用期工资打折吗？").findViewById(R.id.likeCount).performClick();
        Map<String, Object> y1 = server.store().find("topic_replies", "y1");
        // y1 starts with one like, so a count of 2 means this click reached the server.
        TestHost.waitFor(() -> ((Number) y1.get("like")).intValue() == 2, 8000);

        // Replying made the user a follower; the menu's follow entry stops following.
        assertTrue(detail.actionMenu.isFav());
        detail.actionMenu.findViewById(R.id.mniFav).performClick();
        // The unfollow is confirmed both by the menu state and by the toast.
        TestHost.waitFor(() -> !detail.actionMenu.isFav(), 8000);
        assertEquals("取消关注成功，不会再提醒您有新评论", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyReplyIsNotSent() {
        TopicDetailActivity_ detail = openFirstTopic();
        int before = replies().size();
        // An empty reply is stopped on the device: a toast asks for content and the server gets
        // nothing.
        detail.replyInput.setText("");
        detail.findViewById(R.id.submitButton).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, replies().size());
    }

    @Test
    public void aTopicKeptFromBeforeIsMarkedVisitedAndSavedAfterALike() {
        // Seeds local row 100 for topic m1 before the screen opens, so the detail finds a topic
        // already kept on the device.
        DaoProvider.getTopicDao().insert(new Comment(100L, "m1", "p1", 2, "云帆电子商务", "前端工程师",
                12000, "杭州", "加班不算多", false, 6, 2, new Date(1434766320000L), -1, "", "", "",
                0, "c3", true, null, 1));
        TopicDetailActivity_ detail = openFirstTopic();
        assertFalse(VisitedTopicCache.getInstance().isEmpty());

        detail.headerView.likeCount.performClick();
        // Reads through an uncached session, so the check sees what was written to the database
        // rather than objects held in memory. It waits for both the new like count and the visited
        // record.
        TestHost.waitFor(() -> TestDatabase.uncachedSession().getTopicDao().load(100L).getLikeCount() == 7
                && TestDatabase.uncachedSession().getVisitedTopicDao().load("m1") != null, 8000);
    }
}
