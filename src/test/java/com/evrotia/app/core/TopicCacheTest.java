/*
 * Checks TopicCache.updateTopic against a fresh database from TestDatabase. A row with local id
 * 100 is inserted, then an updated copy with no local id is passed in. The test polls a session
 * without identity scope until both background writes land. Row 100 must take the new like count
 * and liked flag while keeping its time and position, and topic c1 must show up as visited.
 */
package com.evrotia.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrotia.app.db.Comment;
import com.evrotia.app.db.DaoSession;
import com.evrotia.app.db.SavedId;
import com.evrotia.app.db.TestDatabase;
import com.evrotia.app.utils.DaoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/**
 * A cached topic that changes is written back to the topic table, and the topics of the first load
 * are stored as visited; both writes happen later on the background executor.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicCacheTest {

    @Before
    public void setUp() throws Exception {
        // Clears the singletons that hold a session, so this test's writes go to a new database.
        TestDatabase.fresh();
    }

    /**
     * Only the local id, the like count and the liked flag vary. Every other field, the topic id
     * c1 among them, is the same in each copy.
     */
    private static Comment topic(Long localId, int likeCount, boolean liked) {
        return new Comment(localId, "c1", "u1", 2, "公司", "职位", 8000, "上海", "内容", liked,
                likeCount, 3, new Date(1400000000000L), -1, "", "", "", 0, "9", true, null, 1);
    }

    @Test
    public void savesAnUpdatedTopicAndMarksLoadedTopicsVisited() throws Exception {
        DaoProvider.getTopicDao().insert(topic(100L, 1, false));

        // The copy carries no local id, yet row 100 still has to receive its values.
        assertTrue(TopicCache.getInstance().updateTopic(topic(null, 2, true)));

        DaoSession file = TestDatabase.uncachedSession();
        Comment stored = null;
        SavedId visited = null;
        // Polls up to 100 times, sleeping 100 ms before each read, until the visited row exists
        // and the like count is 2. After that, the asserts show which write never landed.
        for (int i = 0; i < 100 && (visited == null || stored.getLikeCount() != 2); i++) {
            Thread.sleep(100);
            stored = file.getTopicDao().load(100L);
            visited = file.getVisitedTopicDao().load("c1");
        }
        assertEquals(Integer.valueOf(2), stored.getLikeCount());
        assertEquals(Boolean.TRUE, stored.getLiked());
        // The time and position must still equal the values both copies share.
        assertEquals(new Date(1400000000000L), stored.getCommentTime());
        assertEquals(2, stored.getPosition());
        assertEquals("c1", visited.getCommentId());
    }
}
