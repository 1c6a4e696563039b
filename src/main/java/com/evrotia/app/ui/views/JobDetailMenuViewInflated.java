/*
 * Builds a JobDetailMenuView from the job_detail_menu layout. create constructs the view and calls
 * onFinishInflate itself. The first call inflates the layout into this view and notifies the
 * injector; onViewChanged then assigns the share and to-company items. setOnClickListener needs
 * those items, so it must come after create. The inflated flag keeps the layout from being added
 * twice.
 */
package com.evrotia.app.ui.views;

import android.content.Context;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JobDetailMenuViewInflated extends JobDetailMenuView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public JobDetailMenuViewInflated(Context context) {
        super(context);
        setupInjection();
    }

    public static JobDetailMenuView create(Context context) {
        JobDetailMenuViewInflated instance = new JobDetailMenuViewInflated(context);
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
        shareItem = hasViews.findViewById(R.id.mniShare);
        toCompanyItem = hasViews.findViewById(R.id.mniToCompany);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.job_detail_menu, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
