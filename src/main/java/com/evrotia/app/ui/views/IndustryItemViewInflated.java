/*
 * Builds an IndustryItemView from the industry_item layout and assigns its view fields. create
 * constructs the view and calls onFinishInflate itself. The first call inflates the layout into
 * this view and notifies the injector, whose onViewChanged looks up the icon, option icon and text
 * views. The inflated flag makes later onFinishInflate calls skip inflation, so the layout is
 * added only once.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndustryItemViewInflated extends IndustryItemView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public IndustryItemViewInflated(Context context) {
        super(context);
        setupInjection();
    }

    public static IndustryItemView create(Context context) {
        IndustryItemViewInflated instance = new IndustryItemViewInflated(context);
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
        iconView = (ImageView) hasViews.findViewById(R.id.icon);
        optionIconView = (ImageView) hasViews.findViewById(R.id.optionIcon);
        textView = (TextView) hasViews.findViewById(R.id.text);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.industry_item, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
