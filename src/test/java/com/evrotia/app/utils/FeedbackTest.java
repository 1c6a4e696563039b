/*
 * Tests the feedback flow end to end. setUp boots the device, starts the local API server and
 * marks the guides as seen. One test opens feedback from MainActivity, sends a padded message and
 * checks that the trimmed text shows in the list and is stored as the first reply of the agent's
 * default conversation, with the Android id in the contact info. The other adds a developer reply
 * and syncs. It checks notification 100 and follows its intent through MainActivity to the
 * feedback screen, then shows that a second sync posts nothing.
 */
package com.evrotia.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.evrotia.app.TestHost;
import com.evrotia.app.activities.FeedbackActivity_;
import com.evrotia.app.activities.MainActivity;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Help and feedback: the conversation with the feedback stand-in, and a developer's reply. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Used to reach the stored conversation and the notification service.
     */
    private Application app;

    @Before
    public void setUp() {
        TestHost.bootDevice();
        TestHost.startServer();
        app = RuntimeEnvironment.getApplication();
        TestHost.guidesSeen();
    }

    @Test
    public void sentMessageGoesIntoTheConversationAndShowsInTheList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showFeedback();
        Activity feedback = TestHost.follow(main);
        assertTrue(feedback instanceof FeedbackActivity_);

        EditText input = feedback.findViewById(R.id.umeng_fb_reply_content);
        // The surrounding spaces are dropped before sending, as the check on the first reply's
        // content shows.
        input.setText("  查询次数不对  ");
        feedback.findViewById(R.id.umeng_fb_send).performClick();
        // Polls for up to 5000 ms until the sent text is visible in the feedback screen.
        TestHost.waitFor(() -> TestHost.visibleTexts(feedback).contains("查询次数不对"), 5000);

        Conversation conversation = new FeedbackAgent(app).getDefaultConversation();
        assertEquals("查询次数不对", conversation.getReplyList().get(0).getContent());
        assertTrue(new FeedbackAgent(app).getUserInfo().getContact().get("plain")
                .contains("androidId=" + BaoApplication.getAndroidId()));

        // Blank input sends nothing.
        input.setText("   ");
        feedback.findViewById(R.id.umeng_fb_send).performClick();
        // Still one reply: the blank input added nothing to the conversation.
        assertEquals(1, conversation.getReplyList().size());
    }

    @Test
    public void developerReplyPostsTheNotificationAndOpensTheConversation() {
        // Puts a developer reply straight into the stored conversation so the sync has something
        // new to report.
        new FeedbackAgent(app).getDefaultConversation().addDevReply("已为您补回次数");
        FeedbackHelper.syncFeedback(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 100.
        TestHost.waitFor(() -> shadowOf(nm).getNotification(100) != null, 5000);
        Notification notification = shadowOf(nm).getNotification(100);
        assertEquals("曝工资团队回复了您的意见，点击查看", shadowOf(notification).getContentText());
        // Nothing opens until the notification is tapped.
        assertNull(shadowOf(app).peekNextStartedActivity());

        // The intent saved in the notification's PendingIntent opens MainActivity, and the
        // following activity is checked to be the feedback screen.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Activity feedback = TestHost.follow(main);
        assertTrue(feedback instanceof FeedbackActivity_);
        TestHost.waitFor(() -> TestHost.visibleTexts(feedback).contains("已为您补回次数"), 5000);

        // A later sync with nothing new posts nothing again.
        nm.cancelAll();
        FeedbackHelper.syncFeedback(app);
        // Runs the queued main-thread work so that any notification from the second sync is posted
        // before the count is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(nm).size());
    }
}
