package com.evrotia.app.activities;

import android.view.View;

/**
 * Finishes the picture screen when the photo is tapped.
 */
class PhotoTapFinishListener implements b.a.a.a.j {

    final TopicPictureActivity activity;

    PhotoTapFinishListener(TopicPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view, float x, float y) {
        activity.finish();
    }
}
