/*
 * Opens a job detail screen against the local ApiServer, waits for it to load, opens its share
 * dialog and taps one target. It then checks what the WeChat or Weibo SDK classes recorded and
 * what the server stored under share_rewards. A reward appears only after the share is confirmed:
 * either WXEntryActivity receives error code 0, or the Weibo sign-on result comes back and the
 * status post follows. The server's store is read directly to compare the user's ticket count
 * before and after.
 */
package com.evrotia.app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.evrotia.app.TestHost;
import com.evrotia.app.activities.JobDetailActivity_;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.bgz.wxapi.WXEntryActivity;
import com.evrotia.app.prefs.SharePrefs;
import com.tencent.mm.sdk.openapi.GetMessageFromWX;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.weibo.sdk.android.net.AsyncWeiboRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

/** Share and rewards: the share dialog of a job, the WeChat and Weibo stand-ins, /api/4/share/done. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private Application app;
    private ApiServer server;

    @Before
    public void setUp() {
        TestHost.bootDevice();
        // The server handle is kept so tests can read its store directly.
        server = TestHost.startServer();
        app = RuntimeEnvironment.getApplication();
        TestHost.guidesSeen();
    }

    /** The job's page, loaded, with its share dialog open and the given target tapped. */
    private JobDetailActivity_ shareJobTo(int button) {
        // The job id c1-t1 is what the share URL and the reward target checked below are built
        // from.
        Intent intent = new Intent(app, JobDetailActivity_.class).putExtra("jobId", "c1-t1")
                .putExtra("companyName", "星河网络科技");
        JobDetailActivity_ job = Robolectric.buildActivity(JobDetailActivity_.class, intent).setup().get();
        View loaded = job.findViewById(R.id.bottomView);
        // Waits up to 10 s for the bottom view to show, which the test takes as the job being
        // loaded before share() is called.
        TestHost.waitFor(() -> loaded.getVisibility() == View.VISIBLE, 10000);
        job.share();
        // The wait also requires the tapped button to exist in the latest dialog, since a dialog
        // could be present before its views are.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(button) != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return job;
    }

    private List<Map<String, Object>> rewards() {
        return server.store().list("share_rewards");
    }

    /**
     * Delivers the reply to a sent request to WXEntryActivity with the given error code; the tests
     * pass -2 for a cancel and 0 for success.
     */
    private static void weChatAnswers(int errCode) {
        Robolectric.buildActivity(WXEntryActivity.class, new Intent()
                .putExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, 2)
                .putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode)).create();
    }

    @Test
    public void weChatShareOfAJobIsRewardedWithQueries() {
        shareJobTo(R.id.wechatButton);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests
                .get(WXAPIFactory.sentRequests.size() - 1);
        // The share goes to a chat session, and the webpage URL carries the job's path.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("/job/c1-t1.html"));
        // Ticket count before any reply, for the +5 check below.
        int before = server.store().userFor(BaoApplication.getPushToken()).tickets;

        // Cancelled in WeChat: nothing is claimed.
        weChatAnswers(-2);
        // Polls the clock for a fixed second so that a claim, if one were made, would have time to
        // reach the server before the empty check.
        long end = System.currentTimeMillis() + 1000;
        TestHost.waitFor(() -> System.currentTimeMillis() > end, 3000);
        assertTrue(rewards().isEmpty());

        weChatAnswers(0);
        TestHost.waitFor(() -> !rewards().isEmpty(), 10000);
        assertEquals("job:c1-t1", rewards().get(0).get("target"));
        assertEquals("share_wechat_android", rewards().get(0).get("agent"));
        // A confirmed WeChat share of a job adds 5 tickets to the user behind the push token.
        assertEquals(before + 5, server.store().userFor(BaoApplication.getPushToken()).tickets);
        SharePrefs prefs = new SharePrefs(app);
        // After the claim, the stored last share target type and agent are reset to empty strings;
        // the wait allows this to happen after the reward is stored.
        TestHost.waitFor(() -> prefs.getLastShareTargetType().get("").isEmpty(), 5000);
        assertEquals("", prefs.getLastShareAgent().get(""));
    }

    @Test
    public void weiboShareAfterSignOnIsPostedAndRewarded() {
        Activity job = shareJobTo(R.id.weiboButton);
        // Tapping Weibo first starts a sign-on activity in the Weibo app's package.
        Intent signOn = shadowOf(app).getNextStartedActivity();
        assertEquals("com.sina.weibo", signOn.getComponent().getPackageName());
        int requests = AsyncWeiboRunner.requests.size();

        // Returning an access token as the sign-on result causes exactly one new request, a post
        // to the Weibo statuses API.
        shadowOf(job).receiveResult(signOn, Activity.RESULT_OK, new Intent().putExtra("access_token", "wb-token"));
        assertEquals(requests + 1, AsyncWeiboRunner.requests.size());
        AsyncWeiboRunner.Request post = AsyncWeiboRunner.requests.get(requests);
        assertTrue(post.url.startsWith("https://api.weibo.com/2/statuses/"));
        TestHost.waitFor(() -> !rewards().isEmpty(), 10000);
        assertEquals("share_sina_android", rewards().get(0).get("agent"));
    }

    @Test
    public void weChatAskingForAMessageGetsOneBack() {
        // The count taken before lets the new response be found at that index.
        int sent = WXAPIFactory.sentResponses.size();
        // A request with command type 3 gets a GetMessageFromWX response whose text object holds
        // the expected text.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent()
                .putExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, 3)).create();
        GetMessageFromWX.Resp resp = (GetMessageFromWX.Resp) WXAPIFactory.sentResponses.get(sent);
        assertEquals("曝工资", ((WXTextObject) resp.message.mediaObject).text);
    }
}
