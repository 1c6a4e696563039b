/*
 * Subclass of SalaryWheelView that inflates the salary input layout and binds five digit wheels,
 * one for each place from ten-thousands down to units. The constructor reads the highlight height
 * from a dimension resource and registers with a private notifier. The first onFinishInflate
 * inflates the layout and fires that notifier, which assigns the wheels and calls initWheels.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.wheel.WheelView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalaryInput_ extends SalaryWheelView implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public SalaryInput_(Context context) {
        super(context);
        initInjections();
    }

    public SalaryInput_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjections();
    }

    public SalaryInput_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjections();
    }

    private void initInjections() {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // highLightHeight is read before the layout is inflated, so it is already set when
        // initWheels runs.
        highLightHeight = getContext().getResources().getDimensionPixelSize(R.dimen.salary_wheel_highlight_height);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids do not follow field order: wheel1 to wheel5 map to ten-thousands, thousands,
        // hundreds, tens and units, in that order.
        tenThousandWheel = (WheelView) hasViews.findViewById(R.id.wheel1);
        tenWheel = (WheelView) hasViews.findViewById(R.id.wheel4);
        thousandWheel = (WheelView) hasViews.findViewById(R.id.wheel2);
        hundredWheel = (WheelView) hasViews.findViewById(R.id.wheel3);
        unitWheel = (WheelView) hasViews.findViewById(R.id.wheel5);
        initWheels();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and binding happen only on the first call.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.salary_input, this);
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
