/*
 * Extends RecruitmentRepliesActivity with articleId reading, view binding and delayed scrolling.
 * While this instance's notifier is current, onCreate registers the activity and reads articleId.
 * It then runs the superclass onCreate, restores the earlier notifier and sets the
 * recruitment_replies layout. That triggers onViewChanged, which binds the reply composer, list,
 * input and empty view and calls initView. scrollToBottom hands the superclass scroll to a
 * main-looper Handler 100 ms later.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.evrotia.app.ui.components.ReplyInputBase;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecruitmentRepliesActivity_ extends com.evrotia.app.activities.RecruitmentRepliesActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Main-looper Handler that delays scrollToBottom.
     */
    private Handler mainHandler;

    public RecruitmentRepliesActivity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // Entry point for the posted runnable, which runs the superclass implementation.
    static void invokeSuperScrollToBottom(RecruitmentRepliesActivity_ activity)
    {
        activity.superScrollToBottom();
    }

    public static RecruitmentRepliesIntentBuilder intentFor(Context context)
    {
        return new RecruitmentRepliesIntentBuilder(context);
    }

    private void prepareState(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    private void readExtras()
    {
        // Only a present articleId key overwrites the field; otherwise the field keeps its value.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("articleId"))
            articleId = bundle.getString("articleId");
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // initView runs after all four fields are assigned; a field is null if the layout lacks
        // its id.
        replyComposer = (ReplyInputBase)hasViews.findViewById(com.evrotia.app.bgz.R.id.fastReplyBox);
        listView = (ListView)hasViews.findViewById(com.evrotia.app.bgz.R.id.listView);
        replyInput = (EditText)hasViews.findViewById(com.evrotia.app.bgz.R.id.text);
        emptyView = hasViews.findViewById(com.evrotia.app.bgz.R.id.emptyTips);
        initView();
    }

    @Override
    public void scrollToBottom()
    {
        // Anything already queued on the main looper runs before the superclass scroll, which
        // starts at least 100 ms after the call. Repeated calls each post their own scroll.
        mainHandler.postDelayed(new RecruitmentRepliesRunnable(this), 100L);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Registration and articleId reading happen while injector is current and before
        // super.onCreate; the layout is set last so that binding follows.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        prepareState(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.evrotia.app.bgz.R.layout.recruitment_replies);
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
        // Re-reads articleId from the new intent without re-running initView.
        super.setIntent(intent);
        readExtras();
    }

    private void superScrollToBottom()
    {
        super.scrollToBottom();
    }
}
