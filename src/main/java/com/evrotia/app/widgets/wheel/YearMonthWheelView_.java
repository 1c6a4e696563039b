/*
 * Builds a YearMonthWheelView by inflating its layout into itself, binding the two wheels and the
 * selection height, and then running afterViews. init_ registers this instance with its own
 * notifier. onFinishInflate inflates the layout once and fires that notifier, which reaches
 * onViewChanged.
 */
package com.evrotia.app.widgets.wheel;

import android.content.Context;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class YearMonthWheelView_
    extends YearMonthWheelView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated again if onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public YearMonthWheelView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate itself because an instance made in code is not inflated from XML; the
     * returned view is then ready for setText and getValue.
     */
    public static YearMonthWheelView build(Context context) {
        YearMonthWheelView_ instance = new YearMonthWheelView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130968610, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the registration below attaches to it, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Must be set before afterViews, which uses it for the highlight and row heights.
        selectionHeight = getContext().getResources().getDimensionPixelSize(2131361816);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The first binding becomes group 0 (years) and the second becomes group 1 (months),
        // matching the order passed to the parent constructor.
        firstWheel = ((WheelView) hasViews.findViewById(2131427421));
        secondWheel = ((WheelView) hasViews.findViewById(2131427423));
        afterViews();
    }

}
