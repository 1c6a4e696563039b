/*
 * Tests posting a topic from an event channel against a local API server. setUp gives the server's
 * current user a job function so that the channels are listed. openChannel goes from the main
 * screen to the channels tab and starts the first channel through its controller, and openEditor
 * opens the editor from that channel while pausing it. Keeping the ActivityController lets a test
 * resume the channel later to see it reload; the server's topics table shows what was posted.
 */
package com.evrotia.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.evrotia.app.TestHost;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.db.Comment;
import com.evrotia.app.fragments.JobChannelFragment;
import com.evrotia.app.fragments.TopicListFragment;
import com.evrotia.app.ui.components.ViewPager;
import com.evrotia.app.utils.DeviceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

/**
 * Post a topic with a photo from an event channel; it then shows in the channel, and
 * its picture opens full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicEditTest {
    private ApiServer server;

    @Before
    public void setUp() {
        TestHost.bootDevice();
        server = TestHost.startServer();
        // A user who has set a job function (f1, domain d1): the channels are shown.
        server.store().userFor(BaoApplication.getPushToken()).functionId = "f1";
    }

    /** Main screen → "event" → channels tab → the first channel (晒工资, a1). */
    private static ActivityController<TopicsByChannelActivity> openChannel() {
        MainActivity main = TestHost.launch();
        main.homeFragment.getView().findViewById(R.id.navEvent).performClick();
        TopicHomeActivity home = (TopicHomeActivity) TestHost.follow(main);
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The pager is switched to page 1 just above, before that page's fragment is read.
        JobChannelFragment channels = (JobChannelFragment) home.pagerAdapter.getItem(1);
        TestHost.waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getCount() > 0, 8000);
        channels.getListView().performItemClick(null, 0, 0);
        // The channel is built from the intent the click sent rather than followed, so the test
        // holds its controller for pause and resume.
        Intent intent = shadowOf(home.getApplication()).getNextStartedActivity();
        ActivityController<TopicsByChannelActivity> channel =
                Robolectric.buildActivity(TopicsByChannelActivity.class, intent).setup();
        // Waits until the channel has loaded its topics; the first channel holds two before the
        // post.
        TestHost.waitFor(() -> channel.get().topicListFragment.getCount() > 0, 8000);
        return channel;
    }

    /** The channel's post button opens the editor (the channel goes to the background). */
    private static TopicEditActivity openEditor(ActivityController<TopicsByChannelActivity> channel) {
        channel.get().findViewById(R.id.addTopicButton).performClick();
        // Pauses the channel as it would be while the editor is on top, so a later resume brings
        // it back to the foreground.
        channel.pause();
        return (TopicEditActivity) TestHost.follow(channel.get());
    }

    private List<Map<String, Object>> topics() {
        return server.store().list("topics");
    }

    @Test
    public void postWithPhotoShowsInTheChannel() throws IOException {
        ActivityController<TopicsByChannelActivity> channel = openChannel();
        TopicListFragment list = channel.get().topicListFragment;
        assertEquals(2, list.getCount());
        TopicEditActivity edit = openEditor(channel);

        edit.contentText.setText("第一份工资4000，全部交了房租和饭钱。");
        // Writes a real 40 by 30 PNG into the app's files directory, so the image the picker
        // returns exists on disk.
        File png = new File(DeviceUtils.getAppFilesDir(edit), "pay.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        edit.findViewById(R.id.selectImageButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Answers the gallery request with the PNG's file Uri, as if the picker had returned it.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        int before = topics().size();
        edit.findViewById(R.id.submitButton).performClick();
        TestHost.waitFor(edit::isFinishing, 8000);
        assertEquals(before + 1, topics().size());
        // The new topic is the last row of the server table; it must belong to channel a1 and
        // carry a picture.
        Map<String, Object> posted = topics().get(before);
        assertEquals("a1", posted.get("activity_id"));
        assertNotNull(posted.get("pic"));

        // Back on the channel, the list reloads: the new topic leads, with its picture.
        channel.resume();
        // Two earlier topics plus the new one give three rows.
        TestHost.waitFor(() -> list.getCount() == 3, 8000);
        Comment first = (Comment) list.getAdapter().getItem(0);
        assertEquals("第一份工资4000，全部交了房租和饭钱。", first.getContent());
        assertFalse(TextUtils.isEmpty(first.getPicUrl()));

        // Its thumbnail, once loaded, opens the picture full screen.
        ListView rows = list.getListView();
        // Polls until child 1's thumbnail has a click listener, then taps it.
        TestHost.waitFor(() -> rows.getChildCount() > 1
                && rows.getChildAt(1).findViewById(R.id.thumb).hasOnClickListeners(), 10000);
        rows.getChildAt(1).findViewById(R.id.thumb).performClick();
        ImageViewerActivity_ viewer = (ImageViewerActivity_) TestHost.follow(channel.get());
        // The viewer is handed the topic's picture URL as its picture id.
        assertEquals(first.getPicUrl(), viewer.picId);
        // Waits for loading to end, then checks that an image is shown and the error view is not.
        TestHost.waitFor(() -> viewer.loadingView.getVisibility() != View.VISIBLE, 10000);
        assertNotNull(viewer.imageView.getDrawable());
        assertFalse(viewer.errorView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void emptyOrRefusedTopicKeepsTheEditorOpen() {
        TopicEditActivity edit = openEditor(openChannel());
        int before = topics().size();
        // With no text, submitting only swaps the field's hint for a prompt, and hintApplied stays
        // false.
        edit.findViewById(R.id.submitButton).performClick();
        assertEquals("请输入评论", edit.contentText.getHint().toString());
        assertFalse(edit.hintApplied);

        // Longer than the server takes: it refuses, the editor says so and stays open.
        edit.contentText.setText(new String(new char[1001]).replace('\0', '字'));
        // The text set above is 1001 characters long: new char[1001] holds 1001 null chars, and
        // each one is replaced by 字.
        edit.findViewById(R.id.submitButton).performClick();
        TestHost.waitFor(() -> "提交失败，请重试".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertFalse(edit.isFinishing());
        // Neither attempt adds a row to the server's topics table.
        assertEquals(before, topics().size());
    }
}
