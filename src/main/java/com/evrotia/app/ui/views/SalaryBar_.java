/*
 * Subclass of CountBarView, created with XML attributes, that inflates the salary bar layout and
 * binds its bar, title, unit, count and label views. The constructor reads the maximum bar height
 * from a dimension resource and registers with a private notifier. The first onFinishInflate
 * inflates the layout and fires that notifier, which assigns the views and calls initHint.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalaryBar_ extends CountBarView implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    /**
     * Only this two-argument constructor exists, so the view is always created with an
     * AttributeSet, as the layout inflater does.
     */
    public SalaryBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjections();
    }

    private void initInjections() {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // maxHeight is set in the constructor, before any child view is bound.
        maxHeight = getContext().getResources().getDimensionPixelSize(R.dimen.detail_salary_bar_height);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        barView = hasViews.findViewById(R.id.vBar);
        titleView = (TextView) hasViews.findViewById(R.id.vSalary);
        unitView = (TextView) hasViews.findViewById(R.id.vSymbol);
        countView = (TextView) hasViews.findViewById(R.id.vCount);
        hintView = (TextView) hasViews.findViewById(R.id.vLabel);
        initHint();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and binding happen only on the first call.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.job_detail_salary_bar, this);
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
