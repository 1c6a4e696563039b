/*
 * Closes the TopicPictureActivity it was built with whenever the zoomable view reports a tap,
 * wherever the tap lands.
 */
package com.evrotia.app.activities;

import android.view.View;

class PhotoTapFinishListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {

    final TopicPictureActivity activity;

    PhotoTapFinishListener(TopicPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        activity.finish();
    }
}
