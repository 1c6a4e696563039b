/*
 * Drives the login and register screen on AccountActivity. Extras set whether it came from sending
 * a resume, whether the register form is chosen and whether a forced-logout notice is pending.
 * After the login layout is set, a(...) wires the two tabs and the back view, schedules the form
 * refresh and calls showOtherDeviceDialog. updateUiDelayed is overridden to post a
 * LoginRefreshRunnable 100 ms later on the main looper. The superclass implementation is reached
 * only through super$updateUiDelayed, via the static access method.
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

public final class LoginActivity_ extends AccountActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c onViewChangedNotifier_ = new org.a.a.c.c();
    /**
     * Bound to the main looper when the field is initialised, so tasks posted from any thread run
     * on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static LoginIntentBuilder intentBuilder(Context context)
    {
        return new LoginIntentBuilder(context);
    }

    // Lets the delayed task reach the superclass implementation
    static void access$2700(LoginActivity_ activity)
    {
        activity.super$updateUiDelayed();
    }

    private void init(Bundle savedInstanceState)
    {
        org.a.a.c.c.a(this);
        readExtras();
    }

    /**
     * getBoolean is applied only when its key exists. A missing key keeps the field's prior value
     * rather than resetting it to false.
     */
    private void readExtras()
    {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null)
        {
            if (extras_.containsKey("fromSendResumeBiz"))
            {
                fromResume = extras_.getBoolean("fromSendResumeBiz");
            }
            if (extras_.containsKey("toRegister"))
            {
                registerSelected = extras_.getBoolean("toRegister");
            }
            if (extras_.containsKey("hasForceLogout"))
            {
                pendingOtherDeviceNotice = extras_.getBoolean("hasForceLogout");
            }
        }
    }

    @Override
    public void a(org.a.a.c.a_2 hasViews)
    {
        loginArrow = hasViews.findViewById(R.id.loginButtonArrow);
        registerTab = (TextView)hasViews.findViewById(R.id.registerButton);
        loginTab = (TextView)hasViews.findViewById(R.id.loginButton);
        registerArrow = hasViews.findViewById(R.id.registerButtonArrow);
        registerForm = hasViews.findViewById(R.id.registerForm);
        loginForm = hasViews.findViewById(R.id.loginForm);
        if (registerTab != null)
        {
            registerTab.setOnClickListener(new ShowRegisterClickListener(this));
        }
        View view = hasViews.findViewById(R.id.back);
        if (view != null)
        {
            view.setOnClickListener(new BackClickListener2(this));
        }
        if (loginTab != null)
        {
            loginTab.setOnClickListener(new ShowLoginClickListener(this));
        }
        // Shows the form that registerSelected names.
        updateUiDelayed();
        // Runs immediately, while the form refresh posted just above is still 100 ms away.
        showOtherDeviceDialog();
    }

    @Override
    public void updateUiDelayed()
    {
        // Every call, including the one in a(...), is deferred by 100 ms. A task that called
        // updateUiDelayed would dispatch back to this override and post again, so the superclass
        // version is reachable only via super$updateUiDelayed.
        mainHandler.postDelayed(new LoginRefreshRunnable(this), 100L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        org.a.a.c.c c1 = org.a.a.c.c.a(onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.c.c.a(c1);
        setContentView(R.layout.login);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.b(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.b(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.b(this);
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * Private, so only code in this class, such as access$2700, can invoke the superclass
     * updateUiDelayed directly.
     */
    private void super$updateUiDelayed()
    {
        super.updateUiDelayed();
    }
}
