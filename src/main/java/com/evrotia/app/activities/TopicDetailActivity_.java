/*
 * Subclass of TopicDetailActivity that reads its launch extras into superclass fields, wires the
 * detail screen's views and click listeners, and routes several superclass methods through a
 * main-thread Handler. init runs before super.onCreate, so shareSession, topic, topicId,
 * pendingRefresh and scrollOnLoad are set while the superclass sets up, and setIntent reads the
 * extras again. refreshHeader and refreshViews run at once on the UI thread and post when called
 * from any other thread. scrollToLatestReply and loadRecruitment are always posted with a delay,
 * of 100 ms and 3000 ms. Each static callSuper helper and private super method reaches the
 * superclass version that the matching override hides.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.db.Comment;
import com.evrotia.app.prefs.SharePrefs;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.TitleBarView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class TopicDetailActivity_ extends TopicDetailActivity implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c activityHelper = new org.a.a.c.c();
    private Handler mainHandler;

    public TopicDetailActivity_()
    {
        // Created on the main looper, so every runnable posted below runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    static void callSuperRefreshReplies(TopicDetailActivity_ activity)
    {
        activity.superRefreshReplies();
    }

    static void callSuperOnDelayedResult(TopicDetailActivity_ activity, String first, String second)
    {
        activity.superOnDelayedResult(first, second);
    }

    public static TopicDetailIntentBuilder createIntent(Context context)
    {
        return new TopicDetailIntentBuilder(context);
    }

    private void init(Bundle savedInstanceState)
    {
        shareSession = new SharePrefs(this);
        org.a.a.c.c.a(this);
        loadExtras();
    }

    static void callSuperUpdateTopicViews(TopicDetailActivity_ activity)
    {
        activity.superUpdateTopicViews();
    }

    static void callSuperUpdateReplyViews(TopicDetailActivity_ activity, Comment t)
    {
        activity.superUpdateReplyViews(t);
    }

    private void loadExtras()
    {
        // A null extras bundle changes nothing. Each key is read only when it is present, so a
        // missing extra keeps the field's earlier value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null)
        {
            if (extras_.containsKey("showOtherTopicOfCurrentCompany"))
            {
                // The "showOtherTopicOfCurrentCompany" extra sets pendingRefresh, and
                // "shouldScrollBottom" below sets scrollOnLoad.
                pendingRefresh = extras_.getBoolean("showOtherTopicOfCurrentCompany");
            }
            if (extras_.containsKey("topic"))
            {
                // The cast throws ClassCastException if the serializable value stored under
                // "topic" is not a Comment.
                topic = (Comment)extras_.getSerializable("topic");
            }
            if (extras_.containsKey("shouldScrollBottom"))
            {
                scrollOnLoad = extras_.getBoolean("shouldScrollBottom");
            }
            if (extras_.containsKey("topicId"))
            {
                topicId = extras_.getString("topicId");
            }
        }
    }

    @Override
    public void a(org.a.a.c.a_2 hasViews)
    {
        recruitmentView = hasViews.findViewById(com.evrotia.app.bgz.R.id.answerBtn);
        listView = ((StickyListHeadersListView)(StickyListHeadersListView) hasViews.findViewById(com.evrotia.app.bgz.R.id.slhListView));
        replyEmptyView = hasViews.findViewById(com.evrotia.app.bgz.R.id.replyPnl);
        topicHeader = ((TitleBarView)(TitleBarView) hasViews.findViewById(com.evrotia.app.bgz.R.id.titleBar));
        loadingDialog = ((AnimatedVisibilityLayout)(AnimatedVisibilityLayout) hasViews.findViewById(com.evrotia.app.bgz.R.id.loadingProgressbar));
        replyInput = ((TextView)(TextView) hasViews.findViewById(com.evrotia.app.bgz.R.id.text));
        // The answer button and the submit button are looked up from the layout and get a listener
        // only when the lookup is non-null, so a layout without them still binds.
        if (recruitmentView != null)
        {
            recruitmentView.setOnClickListener(new TopicDetailAnswerClickListener(this));
        }
        View _v = hasViews.findViewById(com.evrotia.app.bgz.R.id.submitButton);
        if (_v != null)
        {
            _v.setOnClickListener(new TopicDetailReplyClickListener(this));
        }
        // setupViews runs last, after every view field above is assigned.
        setupViews();
    }

    @Override
    public void scrollToLatestReply()
    {
        // Always posted with a 100 ms delay, even from the main thread, so the superclass scroll
        // never runs inside this call.
        mainHandler.postDelayed(new TopicDetailRefreshRunnable(this), 100L);
    }

    @Override
    public void refreshHeader()
    {
        // Run directly when already on the main thread
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.refreshHeader();
        } else
        {
            mainHandler.post(new TopicDetailHeaderRunnable(this));
        }
    }

    @Override
    public void refreshViews(Comment t)
    {
        // Uses the same thread test as refreshHeader. On another thread the Comment is held by the
        // runnable and applied later on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.refreshViews(t);
        } else
        {
            mainHandler.post(new TopicDetailListRunnable(this, t));
        }
    }

    @Override
    public void loadRecruitment(String first, String second)
    {
        // Has no thread test and always waits 3000 ms. A call made at time t reaches the
        // superclass loadRecruitment about 3 s later, and each call queues its own runnable.
        mainHandler.postDelayed(new TopicDetailTextRunnable(this, first, second), 3000L);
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
        setContentView(com.evrotia.app.bgz.R.layout.topic_detail);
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
        // Reading the extras again keeps topic, topicId and the two flags in step with the new
        // intent. Keys missing from that intent keep their old values.
        loadExtras();
    }

    private void superRefreshReplies()
    {
        super.scrollToLatestReply();
    }

    private void superOnDelayedResult(String first, String second)
    {
        super.loadRecruitment(first, second);
    }

    private void superUpdateTopicViews()
    {
        super.refreshHeader();
    }

    private void superUpdateReplyViews(Comment t)
    {
        super.refreshViews(t);
    }
}
