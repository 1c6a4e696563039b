/*
 * Shares ShareContent to WeChat through the WeChat SDK, with subclasses choosing the target scene
 * and deciding whether posting is allowed. postShare gets an API object and reports failure if
 * WeChat is not installed. Otherwise it asks canPost, then gets a bitmap ready (the one given, one
 * downloaded from imageUrl, or none) before postMessage builds and sends the request. postMessage
 * sends either an image message or a webpage link, then recycles the bitmap. Authorization does
 * nothing and always reports success.
 */
package com.evrotia.app.share.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.AQuery;
import com.evrotia.app.share.AuthListener;
import com.evrotia.app.share.ShareAgent;
import com.evrotia.app.share.ShareContent;
import com.evrotia.app.share.ShareListener;
import com.evrotia.app.utils.BitmapHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public abstract class WechatAgent extends ShareAgent {
    /**
     * Shared by every agent instance in the process, so registerApp runs only on the first
     * getApiObject call; later calls still create a fresh API object each time.
     */
    private static boolean isRegistered = false;

    protected WechatAgent(Activity activity) {
        super(activity);
    }

    public static IWXAPI getApiObject(Context c) {
        IWXAPI api = WXAPIFactory.createWXAPI(c, "YOUR_WECHAT_APP_ID", true);
        if (!isRegistered) {
            api.registerApp("YOUR_WECHAT_APP_ID");
            isRegistered = true;
        }

        return api;
    }

    @Override
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean isAuthorized() {
        // detailed check will ocurr in post()
        return true;
    }

    @Override
    public void authorize(AuthListener authListener) {
        // Reports success at once with no real sign-in; a null listener is ignored.
        if(authListener!=null) {
            authListener.onAuthSuccess("");
        }
    }

    @Override
    public void postShare(final ShareContent info, ShareListener shareListener) {
        final IWXAPI api = getApiObject(activity);

        // Failures on this path go straight to shareListener, so it must be non-null here.
        if (!api.isWXAppInstalled()) {
            shareListener.onShareFailure("请先安装微信");
        }
        else if (canPost(api, shareListener)) {
            if (info.image != null) {
                postMessage(api, info);
            } else if (!TextUtils.isEmpty(info.imageUrl)) {
                // The download is asynchronous and posting happens in its callback, so postShare
                // returns before the message is sent; the new ImageView is only a target for
                // AQuery and is never shown.
                AQuery aq = new AQuery(activity);
                aq = aq.id(new ImageView(activity));
                aq.image(info.imageUrl, true, true, 0, 0, new BitmapAjaxCallback() {
                    @Override
                    public void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                        // The downloaded bitmap, which may be null if the download failed, is
                        // stored back on info before posting.
                        info.image = bm;
                        postMessage(api, info);
                    }
                });
            } else {
                info.image = null;
                postMessage(api, info);
            }
        }
    }

    private void postMessage(IWXAPI api, ShareContent info) {
        WXMediaMessage msg = new WXMediaMessage();
        // Screenshot mode sends the bitmap itself, with the text as both title and description.
        if (info.useScreenshot) {
            WXImageObject imgObj = new WXImageObject(info.image);
            msg.mediaObject = imgObj;
            msg.title = info.text;
            msg.description = info.text;
            msg.thumbData = BitmapHelper.getThumbImage(info.image, 32000, true);
        } else {
            // Link mode sends info.link as a webpage; a null text becomes an empty title, and a
            // thumbnail is added only when a bitmap exists.
            msg.title = info.text == null ? "" : info.text;

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = info.link;
            msg.mediaObject = webpage;

            if (info.image != null) {
                msg.thumbData = BitmapHelper.getThumbImage(info.image, 32000, true);
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The scene comes from the subclass, which is what separates chat sharing from timeline
        // sharing.
        req.scene = getPostScene();
        // The current time in milliseconds serves as the transaction id for this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        api.sendReq(req);
        Log.v("WechatAgent", "message sent");

        // The bitmap is recycled once the request is handed off, so info.image cannot be drawn
        // again after posting.
        if (info.image != null && !info.image.isRecycled()) {
            info.image.recycle();
        }
    }

    /**
     * return true if we can post message to wechat
     * wechat uses the same SDK but has different responsibility
     * might show message if necessary
     */
    protected abstract boolean canPost(IWXAPI api, ShareListener listener);
    protected abstract int getPostScene();
}
