/*
 * Sets up the welcome screen on top of WelcomeActivity. During onCreate it builds the helper,
 * reads the force-logout extra and registers itself for view binding. Setting the layout then
 * binds the logo, pages and easter-egg listener and calls afterViews. scheduleLaunch defers the
 * superclass launch by two seconds on the main thread.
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
import android.widget.ImageView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.WelcomeLikedView;
import com.evrotia.app.utils.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WelcomeActivity_
    extends WelcomeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Every setContentView overload fires this notifier, so each call rebinds the views and runs
     * afterViews again.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler mainHandler;

    public WelcomeActivity_() {
        // Bound to the main looper, so the delayed launch runs on the UI thread whichever thread
        // calls scheduleLaunch.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // Lets the delayed runnable reach the superclass implementation.
    static void access$2700(WelcomeActivity_ activity_) {
        activity_.callSuperScheduleLaunch();
    }

    public static WelcomeIntentBuilder intent(Context context) {
        return new WelcomeIntentBuilder(context);
    }

    private void init_(Bundle bundle) {
        activityHelper = new ActivityHelper(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // When the key is absent the field keeps its old value, so a new intent without it
            // does not reset the flag.
            if (extras_.containsKey("hasForceLogout")) {
                hasForceLogout = extras_.getBoolean("hasForceLogout");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        welcomeLogo = ((ImageView) hasViews.findViewById(R.id.welcomeLogo));
        likedPage = ((WelcomeLikedView) hasViews.findViewById(R.id.likedPage));
        testLogo = ((View) hasViews.findViewById(R.id.testLogo));
        welcomePage = ((View) hasViews.findViewById(R.id.welcomePage));
        // The easter-egg view is optional, and the listener is attached only when findViewById
        // finds it.
        View likedPage_ = hasViews.findViewById(R.id.easterEgg);
        if (likedPage_ != null) {
            likedPage_.setOnLongClickListener(new EasterEggLongClickListener(this));
        }
        afterViews();
    }

    @Override
    public void scheduleLaunch() {
        // Returns at once; the superclass launch follows about 2000 ms later.
        mainHandler.postDelayed(new DelayedLaunchRunnable(this), 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: init_ registers on this activity's own notifier before super.onCreate, so
        // the superclass sees the helper and extras already set, but views are bound only when
        // setContentView below fires onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.welcome);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 only the first back press, not repeats, goes to onBackPressed.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    private void callSuperScheduleLaunch() {
        super.scheduleLaunch();
    }
}
