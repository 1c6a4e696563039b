/*
 * Clears WebView cache and history through a temporary WebView, reports any error to ErrorHandler
 * and destroys the view in every case.
 */
package com.evrotia.app.network;

import android.content.Context;
import android.webkit.WebView;

import com.evrotia.app.utils.ErrorHandler;

public final class WebViewUtils {

    public static void cleanWebViewCacheAndHistory(Context context) {
        WebView webview = new WebView(context);
        try {
            cleanCaches(webview);
            cleanHistory(webview);
        } catch (Throwable e) {
            ErrorHandler.handle(e);
        } finally {
            webview.destroy();
        }
    }

    public static void cleanCaches(WebView webview) {
        // Passing true also deletes cached files on disk, not just the in-memory cache.
        webview.clearCache(true);
    }

    public static void cleanHistory(WebView webview) {
        webview.clearHistory();
    }
}
