/*
 * Prepares the launch of ImageViewerActivity_ through org.a.a.a.a_2 and passes a thumbnail URL and
 * a picture URL as string values under fixed keys. When it holds a fragment, it starts the
 * activity for a result from that fragment.
 */
package com.evrotia.app.activities;

import android.content.Context;

public class ImageViewerActivityBuilder extends org.a.a.a.a_2 {

    private android.app.Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ImageViewerActivityBuilder(Context context) {
        super(context, ImageViewerActivity_.class);
    }

    /**
     * Each setter hands its fixed key and the value to B, then casts the result back to this
     * builder so setters can chain.
     */
    public ImageViewerActivityBuilder setThumbUrl(String thumbUrl) {
        return (ImageViewerActivityBuilder) super.B("thumbUrl", thumbUrl);
    }

    public ImageViewerActivityBuilder setPicUrl(String picUrl) {
        return (ImageViewerActivityBuilder) super.B("picUrl", picUrl);
    }

    /**
     * Uses the same order as the other builders: the support fragment, then the platform fragment,
     * then the superclass l.
     */
    @Override
    public void l(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(this.intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(this.intent, requestCode);
        } else {
            super.l(requestCode);
        }
    }

}
