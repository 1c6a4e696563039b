/*
 * Subclass of TopicShareActivity that gives it a start url and a restored currentUrl, binds the
 * web view, loading layout and title bar, and moves changes to the loading indicator onto the main
 * thread. init runs before super.onCreate: url comes from the "url" extra and currentUrl from
 * saved state. onSaveInstanceState writes currentUrl back under the same key, so the page survives
 * recreation. setIntent reads the url extra again. setLoadingVisible posts a runnable, while
 * superSetLoadingVisible and its static caller reach the superclass version.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.TitleBarView;

public final class WebActivity_ extends TopicShareActivity implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c activityHelper = new org.a.a.c.c();
    private Handler mainHandler;

    public WebActivity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    static void callSuperSetLoadingVisible(WebActivity_ activity, boolean visible)
    {
        activity.superSetLoadingVisible(visible);
    }

    public static WebIntentBuilder createIntent(Context context)
    {
        return new WebIntentBuilder(context);
    }

    private void init(Bundle savedInstanceState)
    {
        org.a.a.c.c.a(this);
        loadExtras();
        // Runs after loadExtras. On a fresh start the bundle is null and currentUrl is left
        // unchanged.
        restoreState(savedInstanceState);
    }

    private void restoreState(Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            currentUrl = savedInstanceState.getString("currentUrl");
        }
    }

    private void loadExtras()
    {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null)
        {
            if (extras_.containsKey("url"))
            {
                // url is replaced only when the key is present, so an intent without it keeps the
                // previous url.
                url = extras_.getString("url");
            }
        }
    }

    @Override
    public void a(org.a.a.c.a_2 hasViews)
    {
        webView = (WebView)hasViews.findViewById(com.evrotia.app.bgz.R.id.webView);
        loadingView = ((AnimatedVisibilityLayout)(AnimatedVisibilityLayout) hasViews.findViewById(com.evrotia.app.bgz.R.id.loadingProgressbar));
        titleBar = ((TitleBarView)(TitleBarView) hasViews.findViewById(com.evrotia.app.bgz.R.id.titleBar));
        // initWebView runs only after all three view fields are assigned.
        initWebView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The value returned here is passed back to the same call once super.onCreate returns, so
        // init and the superclass setup both run between the two calls.
        org.a.a.c.c previousActivityHelper = org.a.a.c.c.a(activityHelper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c.a(previousActivityHelper);
        setContentView(com.evrotia.app.bgz.R.layout.webview);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below SDK 5 the back key is forwarded to onBackPressed here
        if (org.a.a.e.qE() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        // The key event still goes to super afterwards, whether or not onBackPressed ran.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // Written under the same key that restoreState reads.
        bundle.putString("currentUrl", currentUrl);
    }

    @Override
    public void setLoadingVisible(boolean visible)
    {
        // Always posted, even from the main thread, so visibility changes run on the UI thread in
        // the order they were called.
        mainHandler.post(new WebActivityRefreshRunnable(this, visible));
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        activityHelper.b(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        activityHelper.b(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        activityHelper.b(this);
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        loadExtras();
    }

    private void superSetLoadingVisible(boolean visible)
    {
        super.setLoadingVisible(visible);
    }

}
