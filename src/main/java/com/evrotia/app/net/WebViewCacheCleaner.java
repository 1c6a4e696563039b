/*
 * Clears WebView cache, including disk files, and history, using a throwaway WebView.
 */
package com.evrotia.app.net;

import android.content.Context;
import android.webkit.WebView;

import com.evrotia.app.utils.ExceptionUtil;

/**
 * Clear cached webview data
 */
public final class WebViewCacheCleaner {

    public static void clearWebViewData(Context context) {
        // The WebView exists only to reach the cache. It is destroyed in finally even when
        // clearing throws, and errors are printed rather than rethrown.
        WebView webview = new WebView(context);
        try {
            WebViewCacheCleaner.clearCacheOf(webview);
            WebViewCacheCleaner.clearHistoryOf(webview);
        } catch (Throwable th) {
            ExceptionUtil.printException(th);
        } finally {
            webview.destroy();
        }

    }

    public static void clearCacheOf(WebView webview) {
        webview.clearCache(true);
    }

    public static void clearHistoryOf(WebView webview) {
        webview.clearHistory();
    }

}
