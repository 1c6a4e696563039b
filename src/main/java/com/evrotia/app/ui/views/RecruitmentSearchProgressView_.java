/*
 * Subclass of SearchProgressBar that inflates its own layout and binds the status text, the
 * progress surface and the background marker through a private OnViewChangedNotifier. Each
 * constructor registers this view with that notifier. The first onFinishInflate inflates the
 * layout and fires the notifier, which runs onViewChanged to assign the views and prepare the
 * animation.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecruitmentSearchProgressView_ extends SearchProgressBar implements HasViews,
        OnViewChangedListener {

    private boolean viewInflated = false;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public RecruitmentSearchProgressView_(Context context) {
        super(context);
        initInjections();
    }

    public RecruitmentSearchProgressView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjections();
    }

    public RecruitmentSearchProgressView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjections();
    }

    private void initInjections() {
        // The global notifier is replaced only during registration, so the listener goes to this
        // view's injectionHelper; the previous notifier is then restored.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        statusText = (TextView) hasViews.findViewById(R.id.text);
        progressBar = hasViews.findViewById(R.id.surface);
        leftMarker = hasViews.findViewById(R.id.background);
        // Runs only after all three fields have been assigned.
        prepareAnimation();
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps a repeated onFinishInflate from inflating the layout a second time.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.recruitment_search_progress, this);
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
