/*
 * Runs a screen built around a WebView. afterViews sets up a WebViewClient, a Chrome client that
 * exposes the BgzApp JavaScript bridge, a download handler and the WebView settings, then loads
 * the first page. Every link the page follows goes through shouldOverrideUrlLoading. That method
 * either opens a native screen through overrideUrlLoading, or stores the link in currentUrl and
 * reloads through getUrl, which adds the instrument_id and fr query parameters. Share text, url
 * and icon pushed by the page are held in fields and cleared on each navigation or back step.
 * afterViews needs webView set, and the page callbacks use titlebar and loadingProgressbar.
 */
package com.evrotia.app.common;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.pedant.SafeWebViewBridge.InjectedChromeClient;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.dialogs.ShareDialog;
import com.evrotia.app.home.BgzApp;
import com.evrotia.app.job.CompanyActivity_;
import com.evrotia.app.network.QueryStringUtil;
import com.evrotia.app.recruitment.RecommendRecruitmentActivity_;
import com.evrotia.app.recruitment.RecruitmentDetailActivity_;
import com.evrotia.app.recruitment.RecruitmentRepliesActivity_;
import com.evrotia.app.share.ShareManager;
import com.evrotia.app.topics.TopicDetailActivity_;
import com.evrotia.app.utils.BitmapHelper;
import com.evrotia.app.utils.Constants;
import com.evrotia.app.utils.ErrorHandler;

public abstract class BaseWebActivity extends BaseActivity implements Reloadable, BgzApp.BgzAppContext {

    protected LoadingView loadingProgressbar;
    protected TitleBar titlebar;

    protected WebView webView;

    protected String url;

    /**
     * Page address without the added query parameters; getUrl falls back to url when this is
     * empty.
     */
    protected String currentUrl;

    /**
     * The same holder is passed to every ShareDialog this screen opens.
     */
    protected ShareDialog.AgentHolder agentHolder = new ShareDialog.AgentHolder();

    /**
     * Values set by the page through the bridge setters; when null or empty, share() uses the
     * page's own title or cleaned url instead.
     */
    private String shareText;
    private String shareUrl;
    private String shareIconUrl;

    /**
     * setDisplayZoomControls exists only from API 11, so the call is guarded by the SDK check and
     * the annotation marks the method for that level.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void setDisplayZoom(WebSettings settings) {
        if (Build.VERSION.SDK_INT >= 11) {
            settings.setDisplayZoomControls(false);
        }
    }

    private static void debugPrint(String fmt, Object... args) {
    }

    private static String getUrlKey(String value) {
        return value == null ? "" : value.replaceFirst("^http:\\/\\/", "").replaceFirst("\\?.*$", "");
    }

    /**
     * Subclasses return false to keep their own title; when true, the title bar is blanked on page
     * start and on back navigation.
     */
    protected Boolean autoSetTitle() {
        return true;
    }

    private boolean isTitleReady() {
        String title = webView.getTitle();
        String url = webView.getUrl();
        return !getUrlKey(title).equals(getUrlKey(url));
    }

    protected void afterViews() {
        if (titlebar != null) {
            titlebar.setScrollTopListener(webView);
        }
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new MyWebViewClient());
        // The Chrome client exposes BgzApp to page script under the name BgzApp. It forwards a
        // title only once isTitleReady passes, and it routes a window close to onCloseWindow.
        webView.setWebChromeClient(new InjectedChromeClient("BgzApp", BgzApp.class) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (isTitleReady()) {
                    BaseWebActivity.this.onReceivedTitle(title);
                }
            }

            @Override
            public void onCloseWindow(WebView window) {
                BaseWebActivity.this.onCloseWindow();
            }
        });
        // Downloads are not handled in the WebView; the link is handed to whatever app answers
        // ACTION_VIEW.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimeType, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        setDisplayZoom(settings);
        // The app's agent string is appended only when it is absent, so it is never added twice to
        // the same settings.
        String originUserAgent = settings.getUserAgentString();
        if (originUserAgent.indexOf(BaoApplication.getUserAgent()) < 0) {
            originUserAgent += " " + BaoApplication.getUserAgent();
            settings.setUserAgentString(originUserAgent);
            Log.i("WebView", originUserAgent);
        }
        // Starts from the base url, so getUrl adds the parameters to the original address.
        currentUrl = url;
        reload();
    }

    /**
     * Loads currentUrl, or url when currentUrl is empty, with instrument_id and fr set to the
     * application's instrument and market ids. When both are empty, Constants.HOST is loaded
     * without parameters.
     */
    protected String getUrl() {
        if (TextUtils.isEmpty(currentUrl)) {
            currentUrl = this.url;
        }

        return TextUtils.isEmpty(currentUrl)
                ? Constants.HOST
                : QueryStringUtil.setQueryParams(currentUrl, "instrument_id", BaoApplication.getInstrumentId(), "fr", BaoApplication.getMarketId());
    }

    @Override
    public void reload() {
        webView.loadUrl(getUrl());
    }

    /**
     * Removes the WebView from its parent before destroying it. Any failure, such as a null
     * parent, goes to ErrorHandler, so super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        } catch (Throwable e) {
            ErrorHandler.handle(e);
        }

        super.onDestroy();
    }

    /**
     * Stores the new intent so getIntent returns it, then resets currentUrl to url and reloads.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        currentUrl = url;
        reload();
    }

    /**
     * Steps back in WebView history when there is any, clearing share values because they belonged
     * to the page being left; with no history the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            shareIconUrl = null;
            shareText = null;
            shareUrl = null;
            if (autoSetTitle()) {
                titlebar.setTitle("");
            }
            webView.goBack();
        } else {
            finish();
        }
    }

    protected void setLoadingState(boolean isLoading) {
        loadingProgressbar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    protected void onCloseWindow() {
        finish();
    }

    public void onReceivedTitle(String title) {
        titlebar.setTitle(title);
    }

    /**
     * Shares the loaded address without the instrument_id and fr parameters that getUrl added.
     */
    protected String getShareUrl() {
        return QueryStringUtil.removeQueryParams(webView.getUrl(), "instrument_id", "fr");
    }

    @Override
    public void setShareUrl(String shareUrl) {
        debugPrint("setShareUrl " + shareUrl);
        this.shareUrl = shareUrl;
    }

    /**
     * Maps known web paths to native screens using the id query parameter, plus name for company
     * pages, and returns true only when a screen was started. For example,
     * /webapp/html/comment_ask.html?id=7 opens the topic screen for topic 7, while the same path
     * without id returns false and loads in the WebView. Parse errors are reported and also give
     * false.
     */
    protected boolean overrideUrlLoading(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String path = uri.getPath();
                if ("/webapp/html/recruitment_article_replies.html".equals(path)) {
                    String recruitmentId = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(recruitmentId)) {
                        RecruitmentRepliesActivity_.intent(this).articleId(recruitmentId).start();
                        return true;
                    }
                } else if ("/webapp/html/recruitment_detail.html".equals(path)) {
                    String recruitmentId = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(recruitmentId)) {
                        RecruitmentDetailActivity_.intent(this).hasRead(false).recruitmentId(recruitmentId).start();
                        return true;
                    }
                } else if ("/webapp/html/recruitment_article.html".equals(path)) {
                    String recruitmentId = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(recruitmentId)) {
                        RecommendRecruitmentActivity_.intent(this).articleId(recruitmentId).start();
                        return true;
                    }
                } else if ("/webapp/html/comment_company.html".equals(path)) {
                    String companyId = uri.getQueryParameter("id");
                    String companyName = uri.getQueryParameter("name");
                    if (!TextUtils.isEmpty(companyId)) {
                        // Comment pages open the company screen with its topic tab shown; salary
                        // pages below open it with that tab hidden.
                        CompanyActivity_
                                .intent(this)
                                .updateMode(false)
                                .showTopicTab(true)
                                .companyName(companyName)
                                .companyId(companyId)
                                .start();
                        return true;
                    }
                } else if ("/webapp/html/salary_company.html".equals(path)) {
                    String companyId = uri.getQueryParameter("id");
                    String companyName = uri.getQueryParameter("name");
                    if (!TextUtils.isEmpty(companyId)) {
                        CompanyActivity_
                                .intent(this)
                                .updateMode(false)
                                .showTopicTab(false)
                                .companyName(companyName)
                                .companyId(companyId)
                                .start();
                        return true;
                    }
                } else if ("/webapp/html/comment_ask.html".equals(path)) {
                    String topicId = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(topicId)) {
                        TopicDetailActivity_
                                .intent(this)
                                .fr("Web")
                                .topicId(topicId)
                                .start();
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            ErrorHandler.handle(ex);
        }

        return false;
    }

    /**
     * Captures the current screen as a bitmap for the dialog. Text and url set by the page win
     * over the page title and getShareUrl, and the icon url is passed as it is, which may be null.
     */
    protected void share() {
        Bitmap bitmap = BitmapHelper.capture(this);
        new ShareDialog(this, agentHolder)
                .setBitmap(bitmap)
                .setFromPage("web")
                .setPolice(new ShareManager.WebPage(
                        TextUtils.isEmpty(shareText) ? webView.getTitle() : shareText,
                        TextUtils.isEmpty(shareUrl) ? getShareUrl() : shareUrl,
                        shareIconUrl))
                .show();

    }

    @Override
    public void setShareText(String shareText) {
        debugPrint("setShareText " + shareText);
        this.shareText = shareText;
    }

    @Override
    public void setShareIconUrl(String shareIconUrl) {
        debugPrint("setShareIconUrl " + shareIconUrl);
        this.shareIconUrl = shareIconUrl;
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            debugPrint("onPageStarted: url=%s", url);
            super.onPageStarted(view, url, favicon);
            // Shows the loading view and blanks the title until a ready title arrives from
            // onReceivedTitle or onPageFinished.
            setLoadingState(true);
            if (autoSetTitle()) {
                titlebar.setTitle("");
            }
        }

        /**
         * Always returns true, so the WebView never navigates on its own. Links not taken by a
         * native screen are loaded through reload so getUrl adds the query parameters, and the
         * previous page's share values are cleared first.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            debugPrint("shouldOverrideUrlLoading: url=%s", url);
            if (!overrideUrlLoading(url)) {
                currentUrl = url;
                shareIconUrl = null;
                shareText = null;
                shareUrl = null;
                reload();
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            debugPrint("onReceivedError: errCode=%d description=%s failingUrl=%s", errorCode, description, failingUrl);
            // Shows the WebView's error description as a short toast.
            Toast.makeText(view.getContext(), description, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            debugPrint("onLoadResource: url=%s", url);
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            debugPrint("onPageFinished: url=%s", url);
            super.onPageFinished(view, url);
            setLoadingState(false);
            // The title is checked again on finish because onReceivedTitle may have fired while
            // the title still matched the URL.
            if (isTitleReady()) {
                onReceivedTitle(webView.getTitle());
            }
        }
    }
}
