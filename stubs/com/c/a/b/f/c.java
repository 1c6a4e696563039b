/*
 * Obfuscated name of Universal Image Loader's SimpleImageLoadingListener: the served
 * com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
 * (universal-image-loader 1.9.5), whose callbacks reach the obfuscated a(...) methods that
 * subclasses override. Being a real ImageLoadingListener, it also goes to the served ImageLoader.
 */
package com.c.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.a.b_2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class c extends SimpleImageLoadingListener {

    public void a(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
    }

    public void a(String imageUri, View view, b_2 failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(imageUri, view, loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        a(imageUri, view, new b_2(failReason));
    }
}
