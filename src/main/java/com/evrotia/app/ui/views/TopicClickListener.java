/*
 * Opens the image viewer for the topic's picture and thumbnail, then applies the scale-enter
 * transition. topicView's context must be an Activity, or the cast throws ClassCastException.
 */
package com.evrotia.app.ui.views;

import android.app.Activity;
import android.view.View;

import com.evrotia.app.activities.ImageViewerActivityBuilder;
import com.evrotia.app.ui.animation.ActivityTransitions;

class TopicClickListener implements View.OnClickListener {

    final com.evrotia.app.ui.views.TopicImageListener owner;


    TopicClickListener(com.evrotia.app.ui.views.TopicImageListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new ImageViewerActivityBuilder(owner.topicView.getContext())
                .setPicUrl(owner.topic.getPicUrl()).setThumbUrl(owner.topic.getPicThumbUrl()).start();

        ActivityTransitions.scaleEnter((Activity) owner.topicView.getContext());
    }
}
