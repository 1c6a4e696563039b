/*
 * Subclass of EvaluationStandardsBox that inflates its layout and binds its fields. The
 * constructors register this view as a listener on its own notifier. onFinishInflate inflates the
 * layout once and fires that notifier. onViewChanged then looks up the indicator and pager by id
 * and calls afterViews.
 */
package com.evrotia.app.evaluation;

import android.content.Context;
import android.util.AttributeSet;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.components.AutoLoopViewPager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.taptwo.android.widget.CircleFlowIndicator;

public final class EvaluationStandardsBox_ extends EvaluationStandardsBox implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EvaluationStandardsBox_(Context context) {
        super(context);
        init_();
    }

    public EvaluationStandardsBox_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public EvaluationStandardsBox_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate from inflating the layout again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130968620, this);
            // Fires the listener registered in init_, which binds the fields.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private boolean alreadyInflated_ = false;

    private void init_() {
        // The shared notifier is swapped for this instance's notifier so registration lands on it.
        // The previous one is then restored, leaving other views unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both lookups need the layout already inflated, otherwise they return null.
        indicator = (CircleFlowIndicator) hasViews.findViewById(R.id.indicator);
        loopViewPager = (AutoLoopViewPager) hasViews.findViewById(R.id.loopViewPager);
        afterViews();
    }
}
