/*
 * Lets the user pick a whole number from 0 to 99999 on five cyclic digit wheels, with wheel1
 * holding the ten-thousands digit. afterViews, which needs the wheels bound, gives each wheel a 0
 * to 9 adapter and the same look. getValue combines the current digits into a number, and setValue
 * splits a number back onto the wheels, optionally animated.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.widgets.wheel.WheelView;
import com.evrotia.app.widgets.wheel.adapters.NumericWheelAdapter;

public class SalaryInput extends FrameLayout {
    WheelView wheel1, wheel2, wheel3, wheel4, wheel5;
    int highLightHeight;

    public SalaryInput(Context context) {
        super(context);
    }

    public SalaryInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SalaryInput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    void afterViews() {
        // In the layout editor preview the wheels are left unconfigured.
        if (!isInEditMode()) {
            initWheel(wheel1);
            initWheel(wheel2);
            initWheel(wheel3);
            initWheel(wheel4);
            initWheel(wheel5);
        }
    }

    private void initWheel(WheelView wheel) {
        // Each wheel shows the digits 0 to 9, starts at 0, wraps from 9 back to 0 and shows three
        // rows at once.
        wheel.setViewAdapter(new WheelAdapter(getContext()));
        wheel.setCurrentItem(0);
        wheel.setCyclic(true);
        wheel.setVisibleItems(3);
        wheel.setDrawShadows(true);
        wheel.setHighLightColor(getResources().getColor(2131296310));
        wheel.setDrawHighLight(true);
        // highLightHeight is loaded in the constructor, so it is already set when the wheels are
        // bound.
        wheel.setHighLightHeight(highLightHeight);
        wheel.setShadowColor(Color.parseColor("#ffffffff"), Color.parseColor("#70ffffff"),
                Color.parseColor("#00ffffff"));
        wheel.setInterpolator(new AnticipateOvershootInterpolator());
    }

    public int getValue() {
        int digit0, digit1, digit2, digit3, digit4;
        digit0 = wheel1.getCurrentItem();
        digit1 = wheel2.getCurrentItem();
        digit2 = wheel3.getCurrentItem();
        digit3 = wheel4.getCurrentItem();
        digit4 = wheel5.getCurrentItem();
        // Item indices equal digits because the adapter runs from 0 to 9, so wheels at 1, 2, 3, 4,
        // 5 give 12345.
        return digit0 * 10000 + digit1 * 1000 + digit2 * 100 + digit3 * 10 + digit4;
    }

    public void setValue(int value) {
        // Moves the wheels without animation.
        setValue(value, false);
    }

    public void setValue(int value, boolean animate) {
        // Out-of-range values throw before any wheel moves, so a rejected call leaves the wheels
        // unchanged.
        if (value > 99999 || value < 0)
            throw new IllegalArgumentException("0<=salary<=99999");
        int digit0, digit1, digit2, digit3, digit4;
        // For 4076 the digits are 0, 4, 0, 7, 6; the % 10 keeps each digit in 0 to 9.
        digit0 = value / 10000 % 10;
        digit1 = value / 1000 % 10;
        digit2 = value / 100 % 10;
        digit3 = value / 10 % 10;
        digit4 = value % 10;
        wheel1.setCurrentItem(digit0, animate);
        wheel2.setCurrentItem(digit1, animate);
        wheel3.setCurrentItem(digit2, animate);
        wheel4.setCurrentItem(digit3, animate);
        wheel5.setCurrentItem(digit4, animate);
    }

    private static class WheelAdapter extends
            NumericWheelAdapter {
        public WheelAdapter(Context context) {
            // One item per digit, from 0 to 9.
            super(context, 0, 9);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            // Runs after the base setup and overrides it; unit 0 means pixels, matching
            // getDimensionPixelSize.
            view.setTextColor(Color.parseColor("#b7b7b7"));
            view.setTextSize(0, context.getResources().getDimensionPixelSize(
                    2131361885));
            view.setTypeface(Typeface.DEFAULT);
        }
    }
}
