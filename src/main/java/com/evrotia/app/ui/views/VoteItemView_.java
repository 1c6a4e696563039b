/*
 * A vote option row that extends VoteOptionView. Each constructor registers the view on its own
 * notifier. The first onFinishInflate inflates vote_item into the view and fires the notifier, and
 * onViewChanged then assigns icon, bar, titleText, countText and divider from that layout. The
 * flag stops later calls from inflating it again.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VoteItemView_ extends VoteOptionView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public VoteItemView_(Context context) {
        super(context);
        injectViews();
    }

    public VoteItemView_(Context context, AttributeSet attr) {
        super(context, attr);
        injectViews();
    }

    public VoteItemView_(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        injectViews();
    }

    private void injectViews() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.icon = ((ImageView) finder.findViewById(R.id.icon));
        // bar and divider come from R.id.bar and R.id.barBackground, and countText from
        // R.id.resultText.
        this.bar = finder.findViewById(R.id.bar);
        this.titleText = ((TextView) finder.findViewById(R.id.text));
        this.countText = ((TextView) finder.findViewById(R.id.resultText));
        this.divider = finder.findViewById(R.id.barBackground);
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // The layout is appended as children of this view before the lookups run.
            inflate(getContext(), R.layout.vote_item, this);
            this.viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
