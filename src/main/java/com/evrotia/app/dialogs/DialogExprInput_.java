/*
 * Builds a DialogExprInput by inflating its layout into the view and binding the wheel and text
 * views before afterViews runs. build constructs the object, registering it on its own notifier,
 * then calls onFinishInflate, which inflates once and fires that notifier so onViewChanged does
 * the binding.
 */
package com.evrotia.app.dialogs;

import android.content.Context;

import com.evrotia.app.bgz.R;
import com.evrotia.app.widgets.wheel.WheelView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogExprInput_ extends DialogExprInput
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DialogExprInput_(Context context) {
        super(context);
        init_();
    }

    public static DialogExprInput build(Context context) {
        DialogExprInput_ instance = new DialogExprInput_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against a repeated onFinishInflate call inflating twice and configuring the wheel
        // again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130968608, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is replaced only for registration, routing this listener to the
        // instance's own notifier, and is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        wheel = (WheelView) hasViews.findViewById(R.id.wheel);
        text = hasViews.findViewById(R.id.text);
        afterViews();
    }

}
