/*
 * Obfuscated name of Universal Image Loader's DisplayImageOptions: holds the served
 * com.nostra13.universalimageloader.core.DisplayImageOptions (universal-image-loader 1.9.5).
 */
package com.c.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class d_2 {

    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }
}
