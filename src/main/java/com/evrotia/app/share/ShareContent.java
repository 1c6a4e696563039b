package com.evrotia.app.share;

import android.graphics.Bitmap;

/**
 * Share data produced by providers and completed by ShareHelper.prepareAndShare, which fills image
 * from imageUrl before handing the object to a ShareAgent.
 */
public class ShareContent {
    public Bitmap image;
    /**
     * Either a key ("SCREEN", "DEFAULT" or a ShareHelper resource key) or a full image address.
     */
    public String imageUrl;
    public String text;
    public String link;
    public boolean useScreenshot = false;
}
