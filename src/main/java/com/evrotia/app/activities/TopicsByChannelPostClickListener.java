/*
 * Marks the channel's topic list for reload, then opens the edit screen with the channel info and
 * domain id as extras.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.view.View;

class TopicsByChannelPostClickListener implements View.OnClickListener {
    final TopicsByChannelActivity activity;

    TopicsByChannelPostClickListener(TopicsByChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Set before the new screen starts, so the flag is already in place while the user is
        // away.
        activity.topicListFragment.needsReload = true;
        activity.startActivity(new Intent(activity, TopicEditActivity.class)
                .putExtra("channelInfo", activity.channelInfo)
                .putExtra("domainId", activity.domainId));
    }
}
