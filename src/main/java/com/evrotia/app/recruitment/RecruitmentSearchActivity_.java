/*
 * Binds RecruitmentSearchActivity to its layout, lifecycle and picker results. onCreate first
 * restores the saved fields, then runs the parent's onCreate with this instance's notifier
 * installed, then sets the layout. setContentView fires onViewChanged, which finds the views by
 * id, attaches click and text-change listeners to the parent's handlers, and finally calls
 * afterViews. onSaveInstanceState and restoreSavedInstanceState_ keep the parent's search fields
 * across recreation under matching keys. onActivityResult sends each request code to the matching
 * on_ handler after reading its extras, and updateViews is forced onto the main thread.
 */
package com.evrotia.app.recruitment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecruitmentSearchActivity_ extends RecruitmentSearchActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This instance's own notifier. Every setContentView overload uses it to announce that the
     * views now exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_;

    public RecruitmentSearchActivity_()
    {
        // A handler on the main looper, used by updateViews to move work off other threads.
        handler_ = new Handler(Looper.getMainLooper());
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // init_ runs while this instance's notifier is installed, so its listener registration
        // attaches to onViewChangedNotifier_. The previous notifier is put back once the parent's
        // onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so view lookups and afterViews happen after the saved state is
        // restored.
        setContentView(2130968728);
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Restoring before the views are bound means afterViews and the first updateViews see the
        // saved values.
        restoreSavedInstanceState_(savedInstanceState);
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Each overload notifies after setting content, so the views are found again however the
        // content is set.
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

    /**
     * Fields whose id is absent from the layout stay null, and the null checks skip wiring
     * listeners for them.
     */
    public void onViewChanged(HasViews hasViews)
    {
        salaryRangeText = (TextView)hasViews.findViewById(2131427716);
        titleNameText = (TextView)hasViews.findViewById(2131427722);
        industryText = (TextView)hasViews.findViewById(2131427698);
        submitButton = hasViews.findViewById(2131427389);
        locationText = (TextView)hasViews.findViewById(2131427723);
        companyNameText = (TextView)hasViews.findViewById(2131427696);
        if(submitButton != null)
            submitButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    submitButton();
                }

            });
        if(locationText != null)
            locationText.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    selectLocation();
                }

            });
        if(industryText != null)
            industryText.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    selectIndustry();
                }

            });
        if(salaryRangeText != null)
            salaryRangeText.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    selectSalaryRange();
                }

            });
        // The title view is looked up again to attach a watcher. Each text change re-reads and
        // trims the whole field into titleName.
        TextView textView = (TextView)hasViews.findViewById(2131427722);
        if(textView != null)
            textView.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable editable)
                {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    onTitleNameChanged();
                }

            });
        // Same pattern for the company view, feeding companyName on every change.
        textView = (TextView)hasViews.findViewById(2131427696);
        if(textView != null)
            textView.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable editable)
                {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    onCompanyNameChanged();
                }

            });
        // afterViews runs last, once every field and listener is in place.
        afterViews();
    }

    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // Each key here matches the key read back in restoreSavedInstanceState_, so a new parent
        // field needs a line in both places.
        bundle.putBoolean("salaryDiscussPersonally", salaryDiscussPersonally);
        bundle.putBoolean("salaryUnspecified", salaryUnspecified);
        bundle.putString("salaryRange", salaryRange);
        bundle.putString("industryId", industryId);
        bundle.putString("industryName", industryName);
        bundle.putString("locationName", locationName);
        bundle.putString("titleName", titleName);
        bundle.putString("companyName", companyName);
        bundle.putInt("salaryMin", salaryMin);
        bundle.putInt("salaryMax", salaryMax);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState)
    {
        // On a first launch nothing is restored, so the parent's field initialisers keep their
        // defaults.
        if(savedInstanceState != null)
        {
            salaryDiscussPersonally = savedInstanceState.getBoolean("salaryDiscussPersonally");
            salaryUnspecified = savedInstanceState.getBoolean("salaryUnspecified");
            salaryRange = savedInstanceState.getString("salaryRange");
            industryId = savedInstanceState.getString("industryId");
            industryName = savedInstanceState.getString("industryName");
            locationName = savedInstanceState.getString("locationName");
            titleName = savedInstanceState.getString("titleName");
            companyName = savedInstanceState.getString("companyName");
            salaryMin = savedInstanceState.getInt("salaryMin");
            salaryMax = savedInstanceState.getInt("salaryMax");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match those passed to startForResult in the parent: 10002 for city,
        // 10007 for industry and 10020 for salary. Any other code is ignored here.
        switch(requestCode)
        {
        case 10002:
        {
            Bundle extras_;
            String city;
            // A missing intent or missing extras are replaced with an empty Bundle, so the lookups
            // yield null, false or 0 instead of failing.
            if(data != null && data.getExtras() != null)
                extras_ = data.getExtras();
            else
                extras_ = new Bundle();
            city = extras_.getString("city");
            on_SELECT_CITY(resultCode, data, city);
            break;
        }

        case 10007:
        {
            Bundle extras_;
            String id;
            String name;
            if(data != null && data.getExtras() != null)
                extras_ = data.getExtras();
            else
                extras_ = new Bundle();
            id = extras_.getString("id");
            name = extras_.getString("name");
            on_SELECT_INDUSTRY(resultCode, data, id, name);
            break;
        }

        case 10020:
        {
            Bundle extras_;
            boolean unspecified;
            boolean discussPersonally;
            int greaterThan;
            int lessThan;
            if(data != null && data.getExtras() != null)
                extras_ = data.getExtras();
            else
                extras_ = new Bundle();
            // With RESULT_OK but no extras, both flags are false and both bounds are 0, which
            // on_SELECT_SALARY_RANGE turns into the unspecified range.
            unspecified = extras_.getBoolean("unspecified");
            discussPersonally = extras_.getBoolean("discussPersonally");
            greaterThan = extras_.getInt("greaterThan");
            lessThan = extras_.getInt("lessThan");
            on_SELECT_SALARY_RANGE(resultCode, unspecified, discussPersonally, greaterThan, lessThan);
            break;
        }

        default:
            break;
        }
    }

    public void updateViews()
    {
        // On the main thread, the parent's updateViews runs directly. From any other thread it is
        // posted to the main looper, so the label updates run on the main thread either way.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.updateViews();
        } else
        {
            handler_.post(new Runnable() {

                public void run()
                {
                    RecruitmentSearchActivity_.super.updateViews();
                }

            });
        }
    }

    /**
     * Builds the intent that opens this activity. startForResult goes through the support Fragment
     * when one is set, so that fragment receives the result; otherwise it uses the base builder.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context)
        {
            super(context, RecruitmentSearchActivity_.class);
        }

        public void startForResult(int requestCode)
        {
            if(fragmentSupport_ != null)
                fragmentSupport_.startActivityForResult(intent, requestCode);
            else
                super.startForResult(requestCode);
        }
    }

}
