/*
 * Obfuscated name of Universal Image Loader's DisplayImageOptions.Builder: hands on to the served
 * com.nostra13.universalimageloader.core.DisplayImageOptions.Builder (universal-image-loader 1.9.5).
 */
package com.c.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class f_2 {

    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    public f_2 W(boolean cacheInMemory) {
        builder.cacheInMemory(cacheInMemory);
        return this;
    }

    public f_2 X(boolean cacheOnDisk) {
        builder.cacheOnDisk(cacheOnDisk);
        return this;
    }

    public f_2 bf(int imageRes) {
        builder.showImageOnFail(imageRes);
        return this;
    }

    public d_2 pI() {
        return new d_2(builder.build());
    }
}
