/*
 * Obfuscated name of Universal Image Loader's FailReason: the served
 * com.nostra13.universalimageloader.core.assist.FailReason (universal-image-loader 1.9.5).
 */
package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 extends FailReason {

    public b_2(FailReason reason) {
        super(reason.getType(), reason.getCause());
    }
}
