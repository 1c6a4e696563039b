/*
 * Extends ImportResumeActivity by loading three string extras, setting the import_resume layout
 * and binding the account, password and captcha inputs, the title bar and the submit button.
 * onCreate passes the injectionHelper field to the static org.a.a.c.c.a around the bundle setup
 * and the superclass onCreate, and then sets the layout. Each setContentView overload calls b on
 * that field afterwards, and setIntent reloads the extras.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.TitleBarView;

public final class ImportResumeActivity_ extends ImportResumeActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c injectionHelper = new org.a.a.c.c();

    public ImportResumeActivity_()
    {
    }

    /**
     * Returns a new builder constructed from the given context on every call.
     */
    public static ImportResumeActivityBuilder importResumeIntentBuilder(Context context)
    {
        return new ImportResumeActivityBuilder(context);
    }

    private void initFromBundle(Bundle bundle)
    {
        org.a.a.c.c.a(this);
        loadExtras();
    }

    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // Each key is checked on its own, so an intent carrying only some of them leaves the
            // other fields unchanged.
            if (bundle.containsKey("sourceId"))
                sourceId = bundle.getString("sourceId");
            if (bundle.containsKey("sourceName"))
                sourceName = bundle.getString("sourceName");
            if (bundle.containsKey("recruitmentId"))
                recruitmentId = bundle.getString("recruitmentId");
        }
    }

    @Override
    public void a(org.a.a.c.a_2 views)
    {
        passwordInput = (EditText)views.findViewById(R.id.passwordText);
        // captchaRow and validateCodeRow stay untyped View, so any view type under those IDs is
        // accepted without a cast.
        captchaRow = views.findViewById(R.id.captchaLine);
        validateCodeInput = (EditText)views.findViewById(R.id.captchaText);
        validateCodeRow = views.findViewById(R.id.captchaRow);
        titleBar = (TitleBarView)views.findViewById(R.id.titleBar);
        accountInput = (EditText)views.findViewById(R.id.accountText);
        captchaImage = (ImageView)views.findViewById(R.id.captchaImage);
        submitButton = (TextView)views.findViewById(R.id.submitButton);
        // Only the submit button gets a listener, and only when the layout has it; refreshTexts
        // then runs with all fields set.
        if (submitButton != null)
            submitButton.setOnClickListener(new ImportSubmitClickListener(this));
        refreshTexts();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        org.a.a.c.c previousNotifier = org.a.a.c.c.a(injectionHelper);
        initFromBundle(bundle);
        super.onCreate(bundle);
        org.a.a.c.c.a(previousNotifier);
        setContentView(R.layout.import_resume);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        injectionHelper.b(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injectionHelper.b(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injectionHelper.b(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        loadExtras();
    }
}
