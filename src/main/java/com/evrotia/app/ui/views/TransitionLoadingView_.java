/*
 * Runs a loading indicator whose children come from the XML that declares it. The constructor
 * loads the fade-out, fade-in and rotate animations. onFinishInflate binds the circle and number
 * views and then calls initAnimations. hideSafely is overridden so the inherited hide runs three
 * seconds later on the main thread.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransitionLoadingView_ extends TransitionLoadingView
    implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so the delayed hide runs on the UI thread whichever thread calls
     * hideSafely.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public TransitionLoadingView_(Context context) {
        super(context);
        init_();
    }

    public TransitionLoadingView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public TransitionLoadingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TransitionLoadingView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The animations are loaded before any child view is bound, so initAnimations can already
        // use them.
        hideAnimation = (AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
        showAnimation = (AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
        spinAnimation = (AnimationUtils.loadAnimation(getContext(), R.anim.rotate));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        contentView = (hasViews.findViewById(R.id.circle));
        loadingText = ((TextView) hasViews.findViewById(R.id.number));
        initAnimations();
    }

    @Override
    public void hideSafely() {
        // Runs the inherited behaviour on the main thread after a delay
        mainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                TransitionLoadingView_.super.hideSafely();
            }

        }, 3000);
    }

    @Override
    public void onFinishInflate() {
        // No layout is inflated here. The circle and number ids must be among the children the
        // view already has when this runs.
        if (!initialized) {
            initialized = true;
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
