/*
 * Puts JobDetailHeader's layout inside itself the first time onFinishInflate runs and then fills
 * the four view fields of JobDetailHeader through the notifier callback. Every constructor calls
 * init_, which registers this view with its own notifier, so notifyViewChanged in onFinishInflate
 * reaches onViewChanged.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JobDetailHeader_
    extends JobDetailHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops the children from being inflated twice when onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public JobDetailHeader_(Context context) {
        super(context);
        init_();
    }

    public JobDetailHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public JobDetailHeader_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // this is the root, so the layout's views become children of this header and
            // findViewById on it can reach them.
            inflate(getContext(), 2130968650, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current just long enough for the static register call to
        // add to it, then restores the previous one so an enclosing activity's pending
        // registration is left unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs from onFinishInflate once the children exist; an id absent from the layout leaves
        // its field null.
        recordCount = ((TextView) hasViews.findViewById(2131427526));
        jobName = ((TextView) hasViews.findViewById(2131427524));
        salaryState = ((ImageView) hasViews.findViewById(2131427527));
        salary = ((TextView) hasViews.findViewById(2131427402));
    }

}
