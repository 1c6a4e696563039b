/*
 * Obfuscated name of Universal Image Loader's ImageLoader: hands on to the served singleton
 * com.nostra13.universalimageloader.core.ImageLoader.getInstance() (universal-image-loader 1.9.5).
 */
package com.c.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class g_2 {

    private static final g_2 INSTANCE = new g_2();

    private g_2() {
    }

    public static g_2 pJ() {
        return INSTANCE;
    }

    public void a(h configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }

    public void a(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView);
    }

    public void a(String uri, ImageView imageView, d_2 options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options.options);
    }

    public void a(String uri, ImageView imageView, d_2 options, com.c.a.b.f.c listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options.options, listener);
    }

    public void pL() {
        ImageLoader.getInstance().clearMemoryCache();
    }
}
