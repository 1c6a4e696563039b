/*
 * Plain holder of share content: text, link, image URL or bitmap, with imageOnly false by default.
 */
package com.evrotia.app.share;

import android.graphics.Bitmap;

/**
 * 分享时需要的信息
 * 如果imageOnly为true则分享图片
 */
public class ShareInfo {

    public boolean imageOnly = false;

    public String text;

    public String imageUrl;

    public Bitmap bitmap;

    public String url;
}
