/*
 * Base for activities that show web pages in a WebView and keep navigation inside the app.
 * initWebView needs webView, titleBar, loadingView and url to be assigned; it wires
 * WebViewClientImpl, WebChromeClientImpl and DownloadLinkListener, then loads the starting url.
 * Each clicked link passes through handleInternalUrl, which opens native screens for known paths
 * or an image picker. Any other link becomes currentUrl and is reloaded with tracking parameters.
 * Image picks return through onActivityResult with request code 10003, either to the page's file
 * input or injected as base64 into a page element.
 */
package com.evrotia.app.activities.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evrotia.app.activities.CompanyActivity_;
import com.evrotia.app.activities.RecommendRecruitmentActivity_;
import com.evrotia.app.activities.RecruitmentDetailActivity;
import com.evrotia.app.activities.RecruitmentRepliesActivity_;
import com.evrotia.app.activities.TopicDetailActivity_;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.net.UrlUtils;
import com.evrotia.app.share.LinkShareProvider;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.dialog.ShareDialog;
import com.evrotia.app.ui.dialog.ShareResultHandler;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.TitleBarView;
import com.evrotia.app.utils.AppConstants;
import com.evrotia.app.utils.BitmapUtil;
import com.evrotia.app.utils.ExceptionUtil;
import com.evrotia.app.utils.Refreshable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 对于WebView的内部处理
 */
public abstract class WebViewActivity extends BaseActivity implements CommentCallback, Refreshable {

    protected WebView webView;
    protected AnimatedVisibilityLayout loadingView;
    protected String url;
    protected TitleBarView titleBar;
    /**
     * The page being shown, without tracking parameters; getUrl fills it from url when empty, and
     * WebViewClientImpl replaces it on each intercepted navigation.
     */
    protected String currentUrl;

    // sharing
    protected ShareResultHandler shareController = new ShareResultHandler();
    /**
     * shareTitle and shareLink are package-private so WebViewClientImpl can clear them on
     * navigation; an empty shareTitle makes showShareDialog fall back to the page title.
     */
    String shareTitle;
    String shareLink;
    private String shareDescription;

    private WebChromeClientImpl chromeClient;
    /**
     * Element id taken from a gallery: URL, kept until the result with request code 10003 arrives
     * and cleared once it is handled.
     */
    private String pendingImageId;

    final boolean titleDiffersFromUrl() {
        String title = webView.getTitle();
        String url = webView.getUrl();
        return !stripUrl(title).equals(stripUrl(url));
    }

    @TargetApi(11)
    private static void disableZoomControls(WebSettings settings) {
        // setDisplayZoomControls exists only from API 11, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 11) {
            settings.setDisplayZoomControls(false);
        }
    }

    // 调试日志，当前不输出
    static void logDebug(String fmt, Object... params) {
    }

    private static String stripUrl(String url) {
        if (url == null) {
            return "";
        }

        return url.replaceFirst("^http:\\/\\/", "") //
                .replaceFirst("\\?.*$", "");
    }

    private static String toJsStringLiteral(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 2);
        sb.append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * 处理内部地址：从相册选择图片，以及跳转到对应的原生页面
     */
    protected boolean handleInternalUrl(String url) {
        // Splits into at most three parts, so in "gallery:x:photo1" the third part photo1 is the
        // element id, and any later colons stay inside it.
        String[] urlSegs = url.split(":", 3);
        switch (urlSegs[0]) {
            case "gallery":
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "请选择图片"), 10003);
                pendingImageId = urlSegs[2];
                return true;
        }


        // Only the path is matched, whatever the scheme or host. Each route needs a non-empty id
        // query parameter; without it, or on a parse exception, the method falls through to false,
        // and WebViewClientImpl then loads the URL in this WebView.
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String path = uri.getPath();
                if ("/webapp/html/recruitment_article_replies.html".equals(path)) {//招聘回复列表
                    String id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        RecruitmentRepliesActivity_.intentFor(this) //
                                .setArticleId(id) //
                                .start();
                        return true;
                    }
                } else if ("/webapp/html/recruitment_detail.html".equals(path)) {
                    String id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        Intent intentRecruitmentId = new Intent(this, RecruitmentDetailActivity.class);
                        intentRecruitmentId.putExtra("recruitmentId", id);
                        startActivity(intentRecruitmentId);
                        return true;
                    }
                } else if ("/webapp/html/recruitment_article.html".equals(path)) {
                    String id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        RecommendRecruitmentActivity_.intentFor(this) //
                                .setArticleId(id) //
                                .start();
                        return true;
                    }
                } else if ("/webapp/html/comment_company.html".equals(path)) {
                    String id = uri.getQueryParameter("id");
                    String name = uri.getQueryParameter("name");
                    if (!TextUtils.isEmpty(id)) {
                        CompanyActivity_.newIntentBuilder(this) //
                                .withShowTopicTab(true) //
                                .withCompanyName(name) //
                                .withCompanyId(id) //
                                .start();
                        return true;

                    }
                } else if ("/webapp/html/salary_company.html".equals(path)) {
                    String id = uri.getQueryParameter("id");
                    String name = uri.getQueryParameter("name");
                    if (!TextUtils.isEmpty(id)) {
                        CompanyActivity_.newIntentBuilder(this) //
                                .withShowTopicTab(false) //
                                .withCompanyName(name) //
                                .withCompanyId(id) //
                                .start();
                        return true;

                    }
                } else if ("/webapp/html/comment_ask.html".equals(path)) {
                    String id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        TopicDetailActivity_.createIntent(this) //
                                .setTopicId(id) //
                                .start();
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            ExceptionUtil.printException(e);
        }

        return false;
    }

    public void updateTitle(String title) {
        titleBar.setTitle(title);
    }

    protected void initWebView() {
        if (titleBar != null) {
            titleBar.setScrollTopListener((Refreshable) this);
        }
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClientImpl(this));
        chromeClient = new WebChromeClientImpl(this);
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(new DownloadLinkListener(this));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true); // 让html能完整显示
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        disableZoomControls(settings);

        // The app agent is appended only when missing, so calling initWebView again does not add
        // it twice.
        String orgAgentString = settings.getUserAgentString();
        if (!orgAgentString.contains(BaoApplication.getUserAgent())) {
            String userAgentString = orgAgentString + " " + BaoApplication.getUserAgent();
            settings.setUserAgentString(userAgentString);
            Log.i("WebView", userAgentString);
        }

        currentUrl = url;
        reload();
    }

    public void showShareDialog() {
        // The screen capture is taken when the dialog opens. The description falls back to the
        // current URL stripped of instrument_id and fr, the two parameters getUrl adds.
        Bitmap cs = BitmapUtil.captureScreen(this);

        new ShareDialog(this, shareController).setImage(cs).setEventLabel("web")
                .setProvider(new LinkShareProvider(TextUtils.isEmpty(shareTitle) ? webView.getTitle() : shareTitle,
                        TextUtils.isEmpty(shareDescription) ? getDefaultShareDescription() : shareDescription, shareLink))
                .show();
    }

    @Override
    public void refresh() {
        webView.scrollTo(0, 0);
    }

    protected Boolean shouldClearTitleOnLoad() {
        return true;
    }

    protected void closeActivity() {
        finish();
    }

    /**
     * 默认的分享文本：去掉统计参数的当前地址
     */
    protected String getDefaultShareDescription() {
        return UrlUtils.removeParams(webView.getUrl(), "instrument_id", "fr");
    }

    protected String getUrl() {
        if (TextUtils.isEmpty(currentUrl)) {
            currentUrl = url;
        }

        // With both currentUrl and url empty, AppConstants.HOST loads without parameters;
        // otherwise instrument_id carries the push token and fr the market channel.
        return TextUtils.isEmpty(currentUrl) //
                ? AppConstants.HOST //
                : UrlUtils.appendParams(currentUrl, "instrument_id", BaoApplication.getPushToken(), "fr", BaoApplication.getMarketChannel()); //
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareController.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10003) {
            // A cancelled pick gives null data, so the file input's callback receives null; a
            // picked image is passed as a one-element array. Taking the callback clears it, so it
            // fires once.
            Uri picked = data == null ? null : data.getData();
            ValueCallback callback = chromeClient.takePendingCallback();
            if (callback != null) {
                callback.onReceiveValue(picked == null ? null : new Uri[] { picked });
            }

            if (pendingImageId != null) {
                if (picked != null) {
                    try {
                        // The picked image is decoded, re-encoded as JPEG at quality 100 and sent
                        // as an unwrapped base64 data URL through a javascript: load; the script
                        // changes the element only if one with that id exists.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), picked);
                        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
                        byte[] byteArray = bStream.toByteArray();
                        String base64 = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                        webView.loadUrl("javascript:(function(){var img=document.getElementById(" + toJsStringLiteral(pendingImageId)
                                + "); if (img) {img.src='data:image/jpeg;base64," + base64 + "'}})()");
                    } catch (IOException e) {
                        // A failed decode is only logged; pendingImageId is still cleared below.
                        Log.e(getClass().getName(), e.getMessage());
                    }
                }

                pendingImageId = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            // Going back in history clears shareTitle and shareLink and, when
            // shouldClearTitleOnLoad allows, the title; with no history, the activity finishes.
            shareLink = shareTitle = shareLink = null;
            if (shouldClearTitleOnLoad()) {
                titleBar.setTitle("");
            }

            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        } catch (Throwable e) {
            ExceptionUtil.printException(e);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the new intent; reload then loads getUrl(), which
        // reads currentUrl.
        setIntent(intent);
        reload();
    }

    public void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reload() {
        // Also the CommentCallback hook, so BaseActivity reloads the page after results 10008 or
        // 10009 with RESULT_OK.
        webView.loadUrl(getUrl());
    }
}
