/*
 * Wraps TopicSelectIndustryActivity so that pref exists before the superclass's onCreate and the
 * loading view is bound before afterViews. onCreate registers this activity with its own notifier
 * while that notifier is current, restores the previous one, then sets the layout. Every
 * setContentView overload fires the notifier after the superclass has set the content, and that
 * leads to onViewChanged. IntentBuilder_ starts this activity either from a context or from a
 * support fragment.
 */
package com.evrotia.app.topics;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;
import com.evrotia.app.prefs.TopicPref_;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass. It creates the topic preferences, binds the loading view and runs
 * afterViews once the layout is set; delayReload runs 200 ms later on the main thread.
 */
public final class TopicSelectIndustryActivity_ extends TopicSelectIndustryActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Created in the constructor on the main looper, so delayed reloads run on the main thread
     * whichever thread calls delayReload.
     */
    private Handler handler_;

    public TopicSelectIndustryActivity_()
    {
        handler_ = new Handler(Looper.getMainLooper());
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // Makes onViewChangedNotifier_ current only around init_ and super.onCreate, so the
        // registration in init_ lands on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate returns, so afterViews runs once the superclass's own
        // onCreate has finished.
        setContentView(R.layout.topic_select_industry);
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created before super.onCreate, so the superclass can read pref from its onCreate.
        pref = new TopicPref_(this);
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Fires after the content is set, so findViewById in onViewChanged sees the new views;
        // each further setContentView call rebinds and runs afterViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public void onViewChanged(HasViews hasViews)
    {
        loadingProgressbar = (AnimatedVisibilityLayout) hasViews.findViewById(R.id.loadingProgressbar);
        // Runs after loadingProgressbar is bound, so afterViews can use it.
        afterViews();
    }

    public void delayReload()
    {
        // Each call posts its own run; the qualified super reaches the parent's reload path.
        handler_.postDelayed(new Runnable() {

            public void run()
            {
                TopicSelectIndustryActivity_.super.delayReload();
            }

        }, 200L);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context)
        {
            super(context, TopicSelectIndustryActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            super(fragment.getActivity(), TopicSelectIndustryActivity_.class);
            // Kept so startForResult can start from the fragment; the intent's context is the
            // fragment's activity, so the fragment must be attached.
            fragmentSupport_ = fragment;
        }

        /**
         * When a support fragment is set, the activity is started from it, so the fragment
         * receives the result.
         */
        public void startForResult(int requestCode)
        {
            if(fragmentSupport_ != null)
                fragmentSupport_.startActivityForResult(intent, requestCode);
            else
                super.startForResult(requestCode);
        }
    }

}
