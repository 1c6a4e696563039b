/*
 * Subclass of TopicListActivity that sets its prefs-backed session and its view fields, and moves
 * page loading onto the main thread. onCreate runs init before the superclass onCreate, so session
 * is already set while the superclass sets up, and then inflates the subscribed_topics layout.
 * Each setContentView overload passes the activity to activityHelper, and a(...) takes the title
 * bar, empty view and list from the view source it is given, then calls setupViews. loadPage posts
 * a PageSelectRunnable, and callSuperLoadPage with superLoadPage gives a static route to the
 * superclass loadPage, which the posting override hides.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.evrotia.app.prefs.TopicPrefs;
import com.evrotia.app.ui.views.TitleBarView;

public final class SubscribedTopicsActivity_
    extends TopicListActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c activityHelper = new org.a.a.c.c();
    /**
     * Bound to the main looper in the constructor, so every runnable posted through it runs on the
     * UI thread, whatever thread posted it.
     */
    private Handler mainHandler;

    public SubscribedTopicsActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    static void callSuperLoadPage(SubscribedTopicsActivity_ activity, int page) {
        activity.superLoadPage(page);
    }

    public static SubscribedTopicsIntentBuilder createIntent(Context context) {
        return new SubscribedTopicsIntentBuilder(context);
    }

    private void init(Bundle savedInstanceState) {
        session = new TopicPrefs(this);
        org.a.a.c.c.a(this);
    }

    @Override
    public void loadPage(int page) {
        // Returns at once and the load happens later on the main thread. This holds even when the
        // caller is already on the main thread.
        mainHandler.post(new PageSelectRunnable(this, page));
    }

    @Override
    public void a(org.a.a.c.a_2 hasViews) {
        topicHeader = ((TitleBarView)(TitleBarView) hasViews.findViewById(com.evrotia.app.bgz.R.id.titleBar));
        emptyView = (View)(View) hasViews.findViewById(com.evrotia.app.bgz.R.id.emptyTips);
        listView = ((ListView)(ListView) hasViews.findViewById(com.evrotia.app.bgz.R.id.listView));
        // setupViews runs only after all three fields are assigned.
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is kept and handed back to the same static call once
        // super.onCreate returns, so init and the superclass setup both run between the two calls.
        org.a.a.c.c previousActivityHelper = org.a.a.c.c.a(activityHelper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c.a(previousActivityHelper);
        // The layout is inflated after super.onCreate, through the overridden setContentView, so
        // activityHelper.b runs for it as well.
        setContentView(com.evrotia.app.bgz.R.layout.subscribed_topics);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        activityHelper.b(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.b(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.b(this);
    }

    private void superLoadPage(int page) {
        super.loadPage(page);
    }

}
