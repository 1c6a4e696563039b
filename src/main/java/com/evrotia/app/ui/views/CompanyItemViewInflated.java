/*
 * Builds a CompanyItemView2 from the industry_company_item layout and fills its view fields.
 * create constructs the view and calls onFinishInflate itself. The first call inflates the layout
 * into this view and notifies the injector, which runs onViewChanged to look up the name and
 * salary views and then call onBound. The inflated flag makes later onFinishInflate calls skip
 * inflation.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanyItemViewInflated extends CompanyItemView2 implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public CompanyItemViewInflated(Context context) {
        super(context);
        setupInjection();
    }

    public static CompanyItemView2 create(Context context) {
        CompanyItemViewInflated instance = new CompanyItemViewInflated(context);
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
        nameView = (TextView) hasViews.findViewById(R.id.vCompanyName);
        salaryView = (TextView) hasViews.findViewById(R.id.vSalary);
        onBound();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.industry_company_item, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
