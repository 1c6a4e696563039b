/*
 * Obfuscated name of Universal Image Loader's ImageLoaderConfiguration.Builder: hands on to the
 * served com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder
 * (universal-image-loader 1.9.5).
 */
package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class j {

    private final ImageLoaderConfiguration.Builder builder;

    public j(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    public h pN() {
        return new h(builder.build());
    }
}
