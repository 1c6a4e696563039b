/*
 * A vote box that extends VoteView and inflates no layout of its own. Its children come from its
 * XML content, so onFinishInflate only fires the notifier. onViewChanged then finds the two
 * VoteOptionView options and the title text among those children and calls setupClickListeners.
 * Each constructor registers the view on its own notifier first.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VoteBox_ extends VoteView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public VoteBox_(Context context) {
        super(context);
        injectViews();
    }

    public VoteBox_(Context context, AttributeSet attr) {
        super(context, attr);
        injectViews();
    }

    public VoteBox_(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        injectViews();
    }

    private void injectViews() {
        // The global notifier is swapped only long enough to register this view, then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.option2View = ((VoteOptionView) finder.findViewById(R.id.option2));
        this.titleText = ((TextView) finder.findViewById(R.id.text));
        this.option1View = ((VoteOptionView) finder.findViewById(R.id.option1));
        // Called only after all three fields are assigned.
        setupClickListeners();
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // No inflate happens here, so the lookups in onViewChanged search the children already
            // present when onFinishInflate runs.
            this.viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
