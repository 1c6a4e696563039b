/*
 * Chrome client for WebViewActivity. It registers the bridge under the name "BgzApp", closes the
 * activity when a page closes its window, and copies page titles to the title bar when they differ
 * from the URL. It answers page file inputs with an image picker and stores the file callback
 * until WebViewActivity.onActivityResult takes it for request code 10003.
 */
package com.evrotia.app.activities.base;

import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import bridge.web.js.JsBridgeChromeClient;

/**
 * 对于WebView的一些自定义
 */
class WebChromeClientImpl extends JsBridgeChromeClient {
    final WebViewActivity activity;

    public WebChromeClientImpl(WebViewActivity activity) {
        super("BgzApp", ChromeClientConfig.class);
        this.activity = activity;
    }

    private ValueCallback pendingCallback;

    public ValueCallback takePendingCallback() {
        ValueCallback cb = pendingCallback;
        // Cleared on take, so a stored callback is handed out only once.
        pendingCallback = null;
        return cb;
    }

    @Override
    public void onCloseWindow(WebView webView) {
        activity.closeActivity();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        if (activity.titleDiffersFromUrl()) {
            activity.updateTitle(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView mWebView, ValueCallback callback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Callback 需要单独保存
        pendingCallback = callback;

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "请选择图片"), 10003);
        return true;
    }
}
