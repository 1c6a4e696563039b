/*
 * Compound view that fills itself from the welcome_liked layout the first time onFinishInflate
 * runs, then binds vDigits and calls afterViews through a notifier it registered on during
 * construction.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WelcomeLikedView_
        extends WelcomeLikedView
        implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WelcomeLikedView_(Context context) {
        super(context);
        inject();
    }

    public WelcomeLikedView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public WelcomeLikedView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inject();
    }

    private void inject() {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Restoring the previous notifier at once leaves this view listening only on its own
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        vDigits = (LinearLayout) hasViews.findViewById(R.id.vDigits);
        afterViews();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            final boolean _true = true;
            alreadyInflated_ = _true;
            // Children are inflated only here, so vDigits is bound and afterViews runs only after
            // onFinishInflate; the flag stops a second call from adding a duplicate set of
            // children.
            inflate(getContext(), R.layout.welcome_liked, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
