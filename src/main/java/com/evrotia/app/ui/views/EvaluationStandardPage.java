/*
 * Inflates its own layout into this view and assigns item1 and item2 through the
 * AndroidAnnotations view-change notifier. The constructor registers this view with a private
 * notifier. onFinishInflate inflates once and notifies that notifier, which runs onViewChanged to
 * look up both items. build calls onFinishInflate right away, since a view created in code gets no
 * inflate callback.
 */
package com.evrotia.app.ui.views;

import android.content.Context;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EvaluationStandardPage extends EvaluationStandardLayout implements HasViews, OnViewChangedListener
{
    /**
     * Stops a later onFinishInflate call from inflating the children again.
     */
    private boolean _alreadyInflated_ = false;

    private final OnViewChangedNotifier annotationHelper_ = new OnViewChangedNotifier();

    public EvaluationStandardPage(Context context) {
        super(context);
        bindAnnotations();
    }

    public static EvaluationStandardLayout build(Context context) {
        final EvaluationStandardPage instance_ = new EvaluationStandardPage(context);
        instance_.onFinishInflate();

        return instance_;
    }

    private void bindAnnotations() {
        final OnViewChangedNotifier lastHelper_ = OnViewChangedNotifier.replaceNotifier(annotationHelper_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Restoring the previous notifier leaves registrations by other views unaffected.
        OnViewChangedNotifier.replaceNotifier(lastHelper_);
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        this.item2 = ((EvaluationItemView) finder.findViewById(R.id.item2));
        this.item1 = ((EvaluationItemView) finder.findViewById(R.id.item1));
    }

    @Override
    public void onFinishInflate() {
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            inflate(getContext(), R.layout.evaluation_standard_page, this);
            annotationHelper_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
