/*
 * Builds the user-centre screen on UserCenterFragment. After the activity_my layout is set, a(...)
 * assigns the menu, count and profile text views and attaches one click listener per navigable
 * view. refreshProfile may be called from any thread: a call off the main thread is posted to
 * mainHandler as a MyActivityTask, whose path to the superclass version is access$2800 and
 * super$refreshProfile. Results come back through onActivityResult: request code 10002 goes to
 * onCitySelected and 10016 to onLoginResult.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public final class MyActivity_ extends UserCenterFragment
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c viewHelper = new org.a.a.c.c();
    /**
     * Created in the constructor on the main looper, so tasks posted through it run on the UI
     * thread.
     */
    private Handler mainHandler;

    public MyActivity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static MyActivityIntentBuilder intentBuilder(Context context)
    {
        return new MyActivityIntentBuilder(context);
    }

    private void init(Bundle savedInstanceState)
    {
        org.a.a.c.c.a(this);
    }

    // Lets the posted task reach the superclass implementation
    static void access$2800(MyActivity_ activity)
    {
        activity.super$refreshProfile();
    }

    @Override
    public void a(org.a.a.c.a_2 hasViews)
    {
        // Each field is bound to the view id on its line, which its name does not always echo
        // (alertIcon holds recruitmentButton, vipIcon holds myProgressButton). Match by id when
        // editing.
        alertIcon = hasViews.findViewById(R.id.recruitmentButton);
        placeholderView = hasViews.findViewById(R.id.topicButton);
        vipIcon = hasViews.findViewById(R.id.myProgressButton);
        alertCountText = (TextView)hasViews.findViewById(R.id.recruitmentUnread);
        messageCountText = (TextView)hasViews.findViewById(R.id.topicUnread);
        queryCountText = (TextView)hasViews.findViewById(R.id.userRightsText);
        cityText = (TextView)hasViews.findViewById(R.id.cityText);
        loggedInPanel = hasViews.findViewById(R.id.settingButton);
        greetingText = (TextView)hasViews.findViewById(R.id.welcomeText);
        guestPanel = hasViews.findViewById(R.id.loginButton);
        progressPercentText = (TextView)hasViews.findViewById(R.id.myResumeCompletionRateText);
        guestButtonsPanel = hasViews.findViewById(R.id.registryButton);
        jobFunctionText = (TextView)hasViews.findViewById(R.id.jobFunctionText);
        // Each listener is attached only when its view was found, so a layout missing any of these
        // ids still binds.
        if (loggedInPanel != null)
        {
            loggedInPanel.setOnClickListener(new SettingsClickListener(this));
        }
        // The same local view is reused for seven views that are looked up only to receive a
        // listener and are never stored.
        View view = hasViews.findViewById(R.id.myResumeButton);
        if (view != null)
        {
            view.setOnClickListener(new ResumeLoginClickListener(this));
        }
        view = hasViews.findViewById(R.id.feedbackButton);
        if (view != null)
        {
            view.setOnClickListener(new HelpCenterClickListener(this));
        }
        if (vipIcon != null)
        {
            vipIcon.setOnClickListener(new ProgressClickListener(this));
        }
        view = hasViews.findViewById(R.id.cityBox);
        if (view != null)
        {
            view.setOnClickListener(new CityPickerClickListener(this));
        }
        if (guestPanel != null)
        {
            guestPanel.setOnClickListener(new LoginReturnClickListener(this));
        }
        view = hasViews.findViewById(R.id.jobFunctionBox);
        if (view != null)
        {
            view.setOnClickListener(new JobCategoriesClickListener(this));
        }
        if (placeholderView != null)
        {
            placeholderView.setOnClickListener(new SubscribedTopicsClickListener(this));
        }
        view = hasViews.findViewById(R.id.myFavButton);
        if (view != null)
        {
            view.setOnClickListener(new FavJobsClickListener(this));
        }
        view = hasViews.findViewById(R.id.myApplicationButton);
        if (view != null)
        {
            view.setOnClickListener(new MyRequisitionClickListener(this));
        }
        view = hasViews.findViewById(R.id.backButton);
        if (view != null)
        {
            view.setOnClickListener(new CloseClickListener(this));
        }
        if (guestButtonsPanel != null)
        {
            guestButtonsPanel.setOnClickListener(new LoginClickListener(this));
        }
        if (alertIcon != null)
        {
            // The method ends once the last listener is attached; it calls no setup method
            // afterwards.
            alertIcon.setOnClickListener(new RecruitmentClickListener(this));
        }
    }

    @Override
    public void refreshProfile()
    {
        // Compares the current thread with the main looper's thread. On the main thread the
        // superclass runs at once, synchronously. Elsewhere the work is posted, and the caller
        // returns before the refresh happens.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.refreshProfile();
        } else
        {
            mainHandler.post(new MyActivityTask(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 10002:
                // Missing result data or extras fall back to an empty Bundle, so onCitySelected
                // gets a null city rather than failing.
                onCitySelected(resultCode, (data != null && data.getExtras() != null ? data.getExtras() : new Bundle())
                        .getString("city"));
                break;
            case 10016:
                // Only the result code is forwarded for this request; any returned data is not
                // read.
                onLoginResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // init runs before super.onCreate, and the value returned by the first static call is
        // passed back once super.onCreate has finished.
        org.a.a.c.c c1 = org.a.a.c.c.a(viewHelper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c.a(c1);
        setContentView(R.layout.activity_my);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewHelper.b(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewHelper.b(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewHelper.b(this);
    }

    /**
     * Private helper through which access$2800 invokes the superclass refreshProfile, bypassing
     * the thread check in the override.
     */
    private void super$refreshProfile()
    {
        super.refreshProfile();
    }
}
