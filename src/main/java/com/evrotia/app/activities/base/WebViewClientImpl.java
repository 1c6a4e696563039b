/*
 * Drives the loading indicator and title bar from page events and keeps every link click inside
 * the app. onPageStarted shows the loader and may blank the title; onPageFinished hides it and
 * shows the page title when that differs from the URL.
 */
package com.evrotia.app.activities.base;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class WebViewClientImpl extends WebViewClient {

    final WebViewActivity activity;

    WebViewClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        WebViewActivity.logDebug("onLoadResource: url=%s", url);
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebViewActivity.logDebug("onPageFinished: url=%s", url);
        super.onPageFinished(view, url);
        activity.setLoadingVisible(false);

        if (activity.titleDiffersFromUrl()) {
            activity.updateTitle(activity.webView.getTitle());
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebViewActivity.logDebug("onPageStarted: url=%s", url);
        super.onPageStarted(view, url, favicon);
        activity.setLoadingVisible(true);

        if (activity.shouldClearTitleOnLoad()) {
            activity.titleBar.setTitle("");
        }
    }

    @Override
    public void onReceivedError(WebView view, int errCode, String description, String failingUrl) {
        WebViewActivity.logDebug("onReceivedError: errCode=%d description=%s failingUrl=%s", errCode, description, failingUrl);
        // Errors are only shown as a short toast with the description.
        Toast.makeText(view.getContext(), description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebViewActivity.logDebug("shouldOverrideUrlLoading: url=%s", url);

        // Always returns true, so the WebView never follows a link by itself. URLs that
        // handleInternalUrl declines become currentUrl and load through reload(), which adds
        // tracking parameters; share fields are cleared for the new page.
        if (!activity.handleInternalUrl(url)) {
            activity.currentUrl = url;
            activity.shareLink = activity.shareTitle = activity.shareLink = null;
            activity.reload();
        }
        return true;
    }
}
