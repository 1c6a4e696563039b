package com.evrotia.app.activities;

import android.graphics.Bitmap;
import android.view.View;

class TopicImageLoadListener extends com.c.a.b.f.c {

    final TopicPictureActivity activity;

    TopicImageLoadListener(TopicPictureActivity activity) {
        this.activity = activity;
    }

    /**
     * update() runs after the bitmap is set so the zoom attacher measures the new image.
     */
    @Override
    public void a(String imageuri, View view, Bitmap loadedImage) {
        super.a(imageuri, view, loadedImage);
        activity.loadingView.hide();
        activity.imageView.setImageBitmap(loadedImage);
        activity.zoomAttacher.update();
    }

    /**
     * On failure, the loading view is swapped for the error view.
     */
    @Override
    public void a(String imageUri, View view, com.c.a.b.a.b_2 failReason) {
        super.a(imageUri, view, failReason);
        activity.loadingView.hide();
        activity.errorView.show();
    }

}
