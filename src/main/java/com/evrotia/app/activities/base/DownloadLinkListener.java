/*
 * Hands every WebView download to the system: instead of downloading, it starts an ACTION_VIEW
 * intent for the URL through the owning activity, ignoring user agent, MIME type and length.
 */
package com.evrotia.app.activities.base;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class DownloadLinkListener implements DownloadListener {

    final WebViewActivity activity;

    DownloadLinkListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
