/*
 * Wraps the progress view so that its layout is inflated into it once and its child views are
 * looked up, and afterViews runs only after those fields are set. Each constructor registers the
 * instance with its own notifier. onFinishInflate later fires that notifier, which calls
 * onViewChanged to bind the fields.
 */
package com.evrotia.app.recruitment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecruitmentSearchProgressView_ extends RecruitmentSearchProgressView
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time if onFinishInflate is called more than
     * once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecruitmentSearchProgressView_(Context context) {
        super(context);
        init_();
    }

    public RecruitmentSearchProgressView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RecruitmentSearchProgressView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.recruitment_search_progress, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so the static register call attaches the listener to it.
        // The previous notifier is then restored so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        text = ((TextView) hasViews.findViewById(R.id.text));
        background = hasViews.findViewById(R.id.background);
        surface = hasViews.findViewById(R.id.surface);
        // Called last because afterViews reads text and surface, which are set just above.
        afterViews();
    }

}
