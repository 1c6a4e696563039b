/*
 * Obfuscated name of Universal Image Loader's ImageLoaderConfiguration: holds the served
 * com.nostra13.universalimageloader.core.ImageLoaderConfiguration (universal-image-loader 1.9.5).
 */
package com.c.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class h {

    final ImageLoaderConfiguration configuration;

    h(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
