/*
 * Topic list for one channel (an ActivityInfo), taken from the intent's "channel" extra, or from
 * ActivityInfo.getCurrent() when that extra is absent. The activity serves the embedded
 * TopicListFragment through its interfaces: page URLs built from the channel id and the user's
 * domain, a header layout id, a body layout id, and bindItem, which fills a list item's vote box
 * and background image from JSON.
 */
package com.evrotia.app.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evrotia.app.activities.base.BaseFragmentActivity;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.fragments.TopicListFragment;
import com.evrotia.app.job.ActivityInfo;
import com.evrotia.app.job.UserState;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.ui.action.ItemBinder;
import com.evrotia.app.ui.views.TitleBarView;
import com.evrotia.app.ui.views.VoteView;
import com.evrotia.app.utils.CodeProvider;
import com.evrotia.app.utils.IndexedStringSource;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class TopicsByChannelActivity extends BaseFragmentActivity implements ItemBinder,
        IndexedStringSource, CodeProvider {

    protected String domainId;
    protected ActivityInfo channelInfo;
    
    TopicListFragment topicListFragment;

    @Override
    public void bindItem(View itemView, JSONObject item) {
        // A null item returns before any view is touched, so the views keep whatever state they
        // had.
        if (item == null) {
            return;
        }
        VoteView voteView = (VoteView) itemView.findViewById(R.id.voteBox);
        ImageView image = (ImageView) itemView.findViewById(R.id.image);

        JSONObject vote = item.optJSONObject("vote");
        // The vote box is shown only when the item has a "vote" object. Otherwise it is hidden
        // explicitly, so an earlier binding's state does not carry over.
        if (vote != null) {
            voteView.bindData(vote);
            voteView.setVisibility(View.VISIBLE);
        } else {
            voteView.setVisibility(View.GONE);
        }

        // The image is hidden first and shown again only when info.background is non-empty.
        // optString returns an empty string for a missing key, so no image is loaded in that case.
        image.setVisibility(View.GONE);

        JSONObject info = item.optJSONObject("info");
        if (info != null) {
            String url = info.optString("background");
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayImage(url, image);
                image.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getViewType() {
        return R.layout.topic_channel_list_header;
    }

    @Override
    public int getCode() {
        return R.layout.merge_topic_body_with_replies;
    }

    @Override
    public String getUrlForPage(int page) {
        // channelInfo is assigned in onCreate, so this needs onCreate to have run.
        return ApiUrls.activityCommentsUrl(channelInfo.id, domainId, page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_list);

        UserState userState = BaoApplication.getComponent().profile;
        domainId = userState.jobDomainId;
        channelInfo = (ActivityInfo) getIntent().getSerializableExtra("channel");
        if (channelInfo == null) {
            // With no "channel" extra, the current channel is used, so the title and URLs still
            // have a channel.
            channelInfo = ActivityInfo.getCurrent();
        }
        TitleBarView titleBar = (TitleBarView) findViewById(R.id.titleBar);
        titleBar.setTitle(channelInfo.name);
        // The fragment comes from the inflated layout and is found by id, not created here.
        topicListFragment = (TopicListFragment) getSupportFragmentManager().findFragmentById(
                R.id.fragment
        );
        findViewById(R.id.addTopicButton)
                .setOnClickListener(new TopicsByChannelPostClickListener(this));
    }
}
