/*
 * Subclass of VoteItemView that wires it up through AndroidAnnotations. Each constructor registers
 * this view with its own OnViewChangedNotifier. onFinishInflate inflates the row's layout into the
 * view once and then notifies the listener, so onViewChanged looks up the child views by id into
 * the parent's fields. Those fields are null until that lookup, so bind must not be called before
 * inflation finishes.
 */
package com.evrotia.app.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VoteItemView_ extends VoteItemView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VoteItemView_(Context context) {
        super(context);
        init_();
    }

    public VoteItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public VoteItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from inflating the children again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130968819, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The global notifier is swapped in only for the registration and then restored, so the
        // listener lands on this view's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bar = hasViews.findViewById(R.id.bar);
        icon = ((ImageView) hasViews.findViewById(R.id.icon));
        resultText = ((TextView) hasViews.findViewById(R.id.resultText));
        barBackground = hasViews.findViewById(R.id.barBackground);
        text = ((TextView) hasViews.findViewById(R.id.text));
    }
}
