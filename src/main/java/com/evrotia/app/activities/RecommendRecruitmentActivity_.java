/*
 * Extends RecruitmentDetailActivity2 with extra reading, saved-state handling, view binding and
 * main-thread scheduling. Before the superclass onCreate, prepareState registers the activity with
 * this instance's notifier, copies url and articleId from the intent and restores currentUrl from
 * any saved bundle. Setting the layout then triggers onViewChanged, which binds the views and
 * calls initWebView and setupArticle. refreshShare and setLoadingVisible post their superclass
 * work to a main-looper Handler, and two request codes are routed to the panel result methods.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.ApplyView;
import com.evrotia.app.ui.views.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendRecruitmentActivity_ extends RecruitmentDetailActivity2
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private Handler mainHandler;

    public RecommendRecruitmentActivity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static RecommendRecruitmentIntentBuilder intentFor(Context context)
    {
        return new RecommendRecruitmentIntentBuilder(context);
    }

    // Entry points for the posted runnables, which run the superclass implementations.
    static void invokeSuperRefreshShare(RecommendRecruitmentActivity_ activity)
    {
        activity.superRefreshShare();
    }

    static void invokeSuperSetLoadingVisible(RecommendRecruitmentActivity_ activity, boolean flag)
    {
        activity.superSetLoadingVisible(flag);
    }

    private void prepareState(Bundle bundle)
    {
        // readExtras runs before restoreState, and both run before super.onCreate. This means url,
        // articleId and currentUrl are set before the superclass onCreate and before onViewChanged
        // runs.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
        restoreState(bundle);
    }

    private void readExtras()
    {
        // Keys absent from the extras leave the fields unchanged; a null extras bundle changes
        // nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("url"))
                url = bundle.getString("url");
            if (bundle.containsKey("articleId"))
                articleId = bundle.getString("articleId");
        }
    }

    private void restoreState(Bundle bundle)
    {
        // A null bundle means a fresh start, so currentUrl keeps its initial value. On re-creation
        // it gets the value onSaveInstanceState wrote under the same key.
        if (bundle != null)
            currentUrl = bundle.getString("currentUrl");
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // All five fields are assigned before initWebView, which is called before setupArticle.
        loadingView = (AnimatedVisibilityLayout)hasViews.findViewById(com.evrotia.app.bgz.R.id.loadingProgressbar);
        titleBar = (TitleBarView)hasViews.findViewById(com.evrotia.app.bgz.R.id.titleBar);
        webView = (WebView)hasViews.findViewById(com.evrotia.app.bgz.R.id.webView);
        replyPanel = (ApplyView)hasViews.findViewById(com.evrotia.app.bgz.R.id.sendResumeButton);
        contentView = hasViews.findViewById(com.evrotia.app.bgz.R.id.bottomButtons);
        initWebView();
        setupArticle();
    }

    @Override
    public void refreshShare()
    {
        // Always posts, even from the UI thread, so the superclass refresh runs on a later loop
        // turn rather than before this returns.
        mainHandler.post(new RecommendRecruitmentRunnable(this));
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent)
    {
        // The superclass handler runs first. Request 10009 goes to onPanelResult and 10013 to
        // onPanelIntentResult, each with the raw result code and intent, which may be null. Other
        // codes are ignored.
        super.onActivityResult(i, j, intent);
        switch (i)
        {
        case 10009:
            onPanelResult(j, intent);
            break;
        case 10013:
            onPanelIntentResult(j, intent);
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        prepareState(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.evrotia.app.bgz.R.layout.recommend_recruitment_detail);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is the back key. On platform levels below 5, a first press (repeat count 0)
        // calls onBackPressed, and the default key handling still runs after it.
        if (SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // Writes currentUrl under the key restoreState reads, so a re-created activity starts with
        // the same currentUrl.
        bundle.putString("currentUrl", currentUrl);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        // Re-reads url and articleId from the new intent; setupArticle is not called again here.
        super.setIntent(intent);
        readExtras();
    }

    @Override
    public void setLoadingVisible(boolean flag)
    {
        // Posted without delay. The flag is passed to the runnable, so the value given at call
        // time is the one the superclass later receives.
        mainHandler.post(new RecommendRefreshRunnable(this, flag));
    }

    private void superRefreshShare()
    {
        super.refreshShare();
    }

    private void superSetLoadingVisible(boolean flag)
    {
        super.setLoadingVisible(flag);
    }
}
