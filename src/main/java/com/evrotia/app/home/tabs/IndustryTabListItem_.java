/*
 * Builds IndustryTabListItem in code by inflating industry_tab_list_item into the view itself. It
 * then looks up the name TextView and the icon ImageView and calls afterViews. Registration with a
 * private notifier in the constructor lets onFinishInflate route the view lookup back to this
 * instance.
 */
package com.evrotia.app.home.tabs;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndustryTabListItem_
    extends IndustryTabListItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice when onFinishInflate runs both from build and from the
     * framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IndustryTabListItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view made with new gets no inflater callback, so build calls onFinishInflate itself to
     * inflate and bind the children before returning.
     */
    public static IndustryTabListItem build(Context context) {
        IndustryTabListItem_ instance = new IndustryTabListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.industry_tab_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only while registering, so the listener lands on it,
        // then restores the previous notifier for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs from notifyViewChanged after inflation; afterViews must come after these lookups
        // because it depends on the view being ready.
        vIndustry = (TextView) hasViews.findViewById(R.id.tv);
        vIcon = (ImageView) hasViews.findViewById(R.id.vIcon);
        afterViews();
    }

}
