/*
 * Extends QuestionActivity with view binding, intent-extra reading and main-thread scheduling.
 * onCreate makes this instance's OnViewChangedNotifier current and registers the activity as its
 * listener. It then loads two animations and a colour, reads the salary, company and title extras,
 * runs the superclass onCreate and restores the earlier notifier. The final setContentView fires
 * the notifier, so onViewChanged looks up every view, wires the submit and share buttons and calls
 * setupViews. tickUntilDeadline, tickToMax and showResultAnimation do not run their superclass
 * work at once; each posts a runnable to a main-looper Handler after a fixed delay.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.ui.components.SuggestEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuestionActivity_ extends com.evrotia.app.activities.QuestionActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper in the constructor, so every posted runnable runs on the UI thread
     * whichever thread schedules it.
     */
    private Handler mainHandler;

    public QuestionActivity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static QuestionIntentBuilder intentFor(Context context)
    {
        return new QuestionIntentBuilder(context);
    }

    // Entry points for the posted runnables, which run the superclass implementations.
    static void invokeSuperTickUntilDeadline(QuestionActivity_ activity)
    {
        activity.superTickUntilDeadline();
    }

    /**
     * Must run while injector is the current notifier: registerOnViewChangedListener adds this
     * activity to that notifier, and that registration is how onViewChanged is reached later. The
     * bundle parameter is not read here.
     */
    private void prepareState(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        digitAnimation = AnimationUtils.loadAnimation(this, com.evrotia.app.bgz.R.anim.fade_in);
        flipAnimation = AnimationUtils.loadAnimation(this, com.evrotia.app.bgz.R.anim.fade_out);
        hintColor = getResources().getColor(com.evrotia.app.bgz.R.color.editor_bad_hint);
        readExtras();
    }

    static void invokeSuperShowResultAnimation(QuestionActivity_ activity)
    {
        activity.superShowResultAnimation();
    }

    static void invokeSuperTickToMax(QuestionActivity_ activity)
    {
        activity.superTickToMax();
    }

    /**
     * Copies only keys that are present, so a missing key keeps the field's earlier value rather
     * than resetting it; a null extras bundle changes nothing.
     */
    private void readExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("salary"))
                salary = bundle.getInt("salary");
            if (bundle.containsKey("companyName"))
                companyName = bundle.getCharSequence("companyName");
            if (bundle.containsKey("titleName"))
                titleName = bundle.getCharSequence("titleName");
        }
    }

    /**
     * Runs after each setContentView call. Views absent from the layout come back null, so the two
     * click listeners are attached only when their views exist. setupViews is called last, once
     * every field has been assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        titleInput = (SuggestEditText)hasViews.findViewById(com.evrotia.app.bgz.R.id.titleText);
        digitOnes = (TextView)hasViews.findViewById(com.evrotia.app.bgz.R.id.unitsText);
        titleView = (TextView)hasViews.findViewById(com.evrotia.app.bgz.R.id.salarySymbol);
        salaryInput = (EditText)hasViews.findViewById(com.evrotia.app.bgz.R.id.salaryText);
        titleStateView = hasViews.findViewById(com.evrotia.app.bgz.R.id.jobLoadingIcon);
        companyStateView = hasViews.findViewById(com.evrotia.app.bgz.R.id.companyLoadingIcon);
        resultContainer = hasViews.findViewById(com.evrotia.app.bgz.R.id.submitting);
        stampImage = (ImageView)hasViews.findViewById(com.evrotia.app.bgz.R.id.animation);
        digitTens = (TextView)hasViews.findViewById(com.evrotia.app.bgz.R.id.tensText);
        resultPanel = hasViews.findViewById(com.evrotia.app.bgz.R.id.submitted);
        companyInput = (SuggestEditText)hasViews.findViewById(com.evrotia.app.bgz.R.id.companyText);
        submitButton = hasViews.findViewById(com.evrotia.app.bgz.R.id.submitButton);
        digitHundreds = (TextView)hasViews.findViewById(com.evrotia.app.bgz.R.id.hundredsText);
        hintPanel = hasViews.findViewById(com.evrotia.app.bgz.R.id.form);
        digitThousands = (TextView)hasViews.findViewById(com.evrotia.app.bgz.R.id.thousandsText);
        animatedImage = (ImageView)hasViews.findViewById(com.evrotia.app.bgz.R.id.embedAnimation);
        if (submitButton != null)
            submitButton.setOnClickListener(new QuestionSubmitClickListener(this));
        View shareButton = hasViews.findViewById(com.evrotia.app.bgz.R.id.shareBtn);
        if (shareButton != null)
            shareButton.setOnClickListener(new QuestionShareClickListener(this));
        setupViews();
    }

    /**
     * Callers return at once; the superclass tick runs 5000 ms later on the main thread. Each call
     * posts another runnable, so repeated calls queue repeated ticks.
     */
    @Override
    public void tickUntilDeadline()
    {
        mainHandler.postDelayed(new QuestionTickUntilDeadlineRunnable(this), 5000L);
    }

    @Override
    public void tickToMax()
    {
        // 0x493e0 is 300000 ms, so the superclass work runs five minutes after the call.
        mainHandler.postDelayed(new QuestionTickToMaxRunnable(this), 0x493e0L);
    }

    @Override
    public void showResultAnimation()
    {
        // Delays the superclass animation by 500 ms on the main thread.
        mainHandler.postDelayed(new QuestionResultAnimationRunnable(this), 500L);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Order matters here. prepareState registers into injector only while injector is current,
        // and the earlier notifier is restored before setContentView. setContentView comes after
        // super.onCreate, so views are bound only once the superclass has been created.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        prepareState(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.evrotia.app.bgz.R.layout.topic_question);
    }

    /**
     * All three setContentView overloads notify injector after the content is set, so
     * onViewChanged rebinds the fields whichever overload is used.
     */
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

    /**
     * Re-reads extras so a replacement intent updates salary, companyName and titleName;
     * setupViews is not run again here.
     */
    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        readExtras();
    }

    private void superTickUntilDeadline()
    {
        super.tickUntilDeadline();
    }

    private void superShowResultAnimation()
    {
        super.showResultAnimation();
    }

    private void superTickToMax()
    {
        super.tickToMax();
    }
}
