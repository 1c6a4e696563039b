/*
 * Subclass of SalaryInput that loads the highlight height from a dimension resource, inflates the
 * wheel layout and binds the five wheels. Every constructor runs init_, which registers this view
 * on a private notifier and reads highLightHeight. onFinishInflate inflates once and fires the
 * notifier, and onViewChanged then assigns the wheels and calls afterViews to configure them.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.evrotia.app.bgz.R;
import com.evrotia.app.widgets.wheel.WheelView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalaryInput_
        extends SalaryInput
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    /**
     * All three constructors call init_, so the registration and the highlight height happen
     * however the view is created.
     */
    public SalaryInput_(Context context) {
        super(context);
        init_();
    }

    public SalaryInput_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SalaryInput_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // Prevents inflating the wheels twice if onFinishInflate is called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130968741, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        // Read before the wheels are bound, so initWheel can pass it on.
        highLightHeight = resources_.getDimensionPixelSize(2131361887);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The lookup order is irrelevant; afterViews runs only after all five wheels are assigned.
        wheel5 = ((WheelView) hasViews.findViewById(R.id.wheel5));
        wheel1 = ((WheelView) hasViews.findViewById(R.id.wheel1));
        wheel3 = ((WheelView) hasViews.findViewById(R.id.wheel3));
        wheel2 = ((WheelView) hasViews.findViewById(R.id.wheel2));
        wheel4 = ((WheelView) hasViews.findViewById(R.id.wheel4));
        // Must come last, since initWheel would fail on a wheel that is still null.
        afterViews();
    }

}
