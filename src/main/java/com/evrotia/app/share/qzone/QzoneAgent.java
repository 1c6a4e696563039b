package com.evrotia.app.share.qzone;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.share.AuthListener;
import com.evrotia.app.share.ShareAgent;
import com.evrotia.app.share.ShareContent;
import com.evrotia.app.share.ShareListener;

/**
 * Shares to QQ Zone through its share page, opened in the browser; the user signs in there, so
 * the agent itself needs no authorization. Only an image given by URL can be attached.
 */
public class QzoneAgent extends ShareAgent {
    private static final String SHARE_PAGE =
            "http://sns.qzone.qq.com/cgi-bin/qzshare/cgi_qzshare_onekey";

    public QzoneAgent(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isAuthorized() {
        return true;
    }

    @Override
    public void authorize(AuthListener listener) {
        listener.onAuthSuccess("");
    }

    @Override
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Success is reported once the share page has been opened.
     */
    @Override
    public void postShare(ShareContent content, ShareListener listener) {
        String url = SHARE_PAGE + "?url=" + ApiUrls.encode(content.link)
                + "&title=" + ApiUrls.encode(content.text)
                + "&summary=" + ApiUrls.encode(content.text);
        if (!TextUtils.isEmpty(content.imageUrl) && content.imageUrl.startsWith("http")) {
            url += "&pics=" + ApiUrls.encode(content.imageUrl);
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            listener.onShareSuccess();
        } catch (ActivityNotFoundException e) {
            listener.onShareFailure("没有可以打开分享页面的浏览器");
        }
    }
}
