/*
 * Makes the target view visible once its image has loaded. Other loading events keep
 * SimpleImageLoadingListener's empty handlers, so a failed load leaves visibility unchanged.
 */
package com.evrotia.app.ui.views;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class HomeImageLoadListener extends SimpleImageLoadingListener {
    final HomeFragment fragment;

    HomeImageLoadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        view.setVisibility(View.VISIBLE);
    }
}
