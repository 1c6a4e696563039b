/*
 * Subclass of SearchHotListView that puts its layout inside itself once and then binds
 * hotListView. The constructors register the view with its own notifier. onFinishInflate inflates
 * on its first run and fires that notifier, whose onViewChanged callback fills hotListView from
 * R.id.listview and then calls afterViews.
 */
package com.evrotia.app.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evrotia.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchHotListView_
    extends SearchHotListView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so a repeated call does not inflate the layout twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SearchHotListView_(Context context) {
        super(context);
        init_();
    }

    public SearchHotListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SearchHotListView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130968748, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this view's notifier just long enough to register with it, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        hotListView = ((ListView) hasViews.findViewById(R.id.listview));
        afterViews();
    }

}
