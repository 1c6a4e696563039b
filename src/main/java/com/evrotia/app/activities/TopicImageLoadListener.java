/*
 * Handles the image loader's result for TopicPictureActivity. On success it hides the loading
 * view, shows the bitmap and refreshes the zoom attacher. On failure it hides the loading view and
 * shows the error view.
 */
package com.evrotia.app.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class TopicImageLoadListener extends SimpleImageLoadingListener {

    final TopicPictureActivity activity;

    TopicImageLoadListener(TopicPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageuri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageuri, view, loadedImage);
        activity.loadingView.hide();
        activity.imageView.setImageBitmap(loadedImage);
        // The attacher recomputes its zoom state for the new bitmap's size.
        activity.zoomAttacher.update();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        activity.loadingView.hide();
        // On failure, the image view also gets the loader's failure drawable set in reload.
        activity.errorView.show();
    }

}
