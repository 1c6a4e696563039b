/*
 * Subclass of CircleStatView that inflates the salary component layout and binds its record count,
 * value, symbol, title and halo views, then applies the style. The constructor registers with a
 * private notifier. The first onFinishInflate inflates the layout and fires that notifier, which
 * runs onViewChanged.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalaryComponentView_ extends CircleStatView implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public SalaryComponentView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjections();
    }

    private void initInjections() {
        // Only during registration is this instance's notifier current, so the listener attaches
        // to it; the previous one is restored.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recordCountView = (TextView) hasViews.findViewById(R.id.vRecordCount);
        valueView = (TextView) hasViews.findViewById(R.id.vValue);
        countLabel = (TextView) hasViews.findViewById(R.id.vSymbol);
        labelView = (TextView) hasViews.findViewById(R.id.vTitle);
        haloView = (HaloView) hasViews.findViewById(R.id.vHalo);
        // applyStyle runs after all five fields have been assigned.
        applyStyle();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and binding happen only on the first call.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.job_detail_salary_component, this);
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
