/*
 * Builds an IndustryListItemView from the industry_list_item layout. create constructs the view
 * and calls onFinishInflate itself. The first call inflates the layout into this view and notifies
 * the injector; onViewChanged then finds the icon and industry views and registers the click
 * listener. The inflated flag keeps later onFinishInflate calls from inflating again.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndustryListItemViewInflated extends IndustryListItemView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public IndustryListItemViewInflated(Context context) {
        super(context);
        setupInjection();
    }

    public static IndustryListItemView create(Context context) {
        IndustryListItemViewInflated instance = new IndustryListItemViewInflated(context);
        instance.onFinishInflate();
        return instance;
    }

    private void setupInjection() {
        // Registration goes to the static current notifier, so this view's own notifier is swapped
        // in only for the register call and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconView = (ImageView) hasViews.findViewById(R.id.vIcon);
        industryView = (TextView) hasViews.findViewById(R.id.vIndustry);
        // Runs after the lookups, so a tap can only reach onClick once industryView exists.
        bindClick();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.industry_list_item, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
