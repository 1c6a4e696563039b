/*
 * Extends FeedbackActivity by reading the forgetPasswordMode extra into isForgotPassword, setting
 * the conversation layout and binding its views and click listeners onto inherited fields.
 * onCreate passes the injectionHelper field to the static org.a.a.c.c.a. It then runs the bundle
 * setup and the superclass onCreate, hands the returned value back to that same method, and only
 * then sets the layout. Every setContentView overload calls b on the field with this activity
 * after the superclass call. setIntent re-reads the extra, so a replacement intent updates the
 * flag.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public final class FeedbackActivity_ extends FeedbackActivity
    implements org.a.a.c.a_2, org.a.a.c.b_2
{

    private final org.a.a.c.c injectionHelper = new org.a.a.c.c();

    public FeedbackActivity_()
    {
    }

    public static FeedbackActivityBuilder feedbackIntentBuilder(Context context)
    {
        return new FeedbackActivityBuilder(context);
    }

    private void initFromBundle(Bundle bundle)
    {
        org.a.a.c.c.a(this);
        loadExtras();
    }

    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // With no extras or no key the flag keeps its current value, so a new intent lacking the
        // key does not reset it to false.
        if (bundle != null && bundle.containsKey("forgetPasswordMode"))
            isForgotPassword = bundle.getBoolean("forgetPasswordMode");
    }

    @Override
    public void a(org.a.a.c.a_2 views)
    {
        descView = (TextView)views.findViewById(R.id.announcementText);
        titleView = (TextView)views.findViewById(R.id.titleBar);
        listView = (ListView)views.findViewById(R.id.umeng_fb_reply_list);
        inputView = (EditText)views.findViewById(R.id.umeng_fb_reply_content);
        View view = views.findViewById(R.id.umeng_fb_send);
        // The three clickable views are looked up as plain View and null-checked, so a layout
        // without one of them still binds the rest; each listener receives this activity.
        if (view != null)
            view.setOnClickListener(new SendClickListener(this));
        view = views.findViewById(R.id.vTicketsError);
        if (view != null)
            view.setOnClickListener(new SubmitClickListener(this));
        view = views.findViewById(R.id.umeng_fb_back);
        if (view != null)
            view.setOnClickListener(new FeedbackBackClickListener(this));
        // init runs last, once every field and listener above has been assigned.
        init();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The returned value is kept and passed back after super.onCreate, so the swap covers only
        // the bundle setup and the superclass call.
        org.a.a.c.c previousNotifier = org.a.a.c.c.a(injectionHelper);
        initFromBundle(bundle);
        super.onCreate(bundle);
        org.a.a.c.c.a(previousNotifier);
        setContentView(R.layout.umeng_fb_activity_conversation);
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
