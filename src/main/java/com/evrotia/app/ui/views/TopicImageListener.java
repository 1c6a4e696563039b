/*
 * Makes a topic's image clickable only after loading completes. The default completion handling
 * runs first, then the click listener that opens the viewer is attached to the loaded view, so a
 * view whose load never completes gets no listener from here.
 */
package com.evrotia.app.ui.views;

import android.graphics.Bitmap;
import android.view.View;

import com.evrotia.app.db.Comment;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class TopicImageListener extends SimpleImageLoadingListener {
    final SimpleTopicView topicView;
    final Comment topic;

    TopicImageListener(SimpleTopicView topicView, Comment topic) {
        this.topicView = topicView;
        this.topic = topic;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        view.setOnClickListener(new TopicClickListener(this));
    }
}
