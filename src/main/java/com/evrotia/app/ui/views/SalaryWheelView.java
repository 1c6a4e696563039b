/*
 * Five-digit salary picker made of cyclic wheels for the ten-thousands, thousands, hundreds, tens
 * and units places, each showing the digits 0 to 9. initWheels configures all five wheels. It
 * needs highLightHeight and the wheel fields set first, and it is skipped in the layout editor.
 * setValueAnimated splits a salary into digits and turns each wheel to its digit, and getValue
 * rebuilds the number from the wheels' current items.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.wheel.WheelView;

public class SalaryWheelView extends FrameLayout {
    WheelView tenThousandWheel;
    WheelView thousandWheel;
    WheelView hundredWheel;
    WheelView tenWheel;
    WheelView unitWheel;
    int highLightHeight;

    public SalaryWheelView(Context context) {
        super(context);
    }

    public SalaryWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SalaryWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each wheel gets its own adapter and starts at digit 0. It loops from 9 back to 0 and shows
     * three rows. It draws a highlight band of highLightHeight, with white shadows fading from
     * opaque to transparent.
     */
    private void setupWheel(WheelView wheel) {
        wheel.setViewAdapter(new SalaryWheelAdapter(getContext()));
        wheel.setCurrentItem(0);
        wheel.setCyclic(true);
        wheel.setVisibleItems(3);
        wheel.setDrawShadows(true);
        wheel.setHighLightColor(getResources().getColor(R.color.theme_blue));
        wheel.setDrawHighLight(true);
        wheel.setHighLightHeight(highLightHeight);
        wheel.setShadowColors(Color.parseColor("#ffffffff"),
                Color.parseColor("#70ffffff"), Color.parseColor("#00ffffff"));
        wheel.setInterpolator(new AnticipateOvershootInterpolator());
    }

    public void setValueAnimated(int value, boolean animated) {
        // A value below zero or one needing a sixth digit is rejected, since five wheels can only
        // hold 0 to 99999.
        if (value > 99999 || value < 0) {
            throw new IllegalArgumentException("0<=salary<=99999");
        }
        // Example: 23456 gives units 6, tens 5, hundreds 4, thousands 3 and ten thousands 2; 850
        // gives 0, 5, 8, 0 and 0.
        int unitNumber = value % 10;
        int tenthNumber = value / 10 % 10;
        int hundredNumber = value / 100 % 10;
        int thousandNumber = value / 1000 % 10;
        int tenThousandNumber = value / 10000 % 10;
        tenThousandWheel.setCurrentItem(tenThousandNumber, animated);
        thousandWheel.setCurrentItem(thousandNumber, animated);
        hundredWheel.setCurrentItem(hundredNumber, animated);
        tenWheel.setCurrentItem(tenthNumber, animated);
        unitWheel.setCurrentItem(unitNumber, animated);
    }

    void initWheels() {
        if (!isInEditMode()) {
            setupWheel(tenThousandWheel);
            setupWheel(thousandWheel);
            setupWheel(hundredWheel);
            setupWheel(tenWheel);
            setupWheel(unitWheel);
        }
    }

    public int getValue() {
        // The item index equals the digit because the adapter starts at 0, so wheels at 2, 3, 4, 5
        // and 6 read back as 23456.
        return 10000 * tenThousandWheel.getCurrentItem() +
                1000 * thousandWheel.getCurrentItem() +
                100 * hundredWheel.getCurrentItem() +
                10 * tenWheel.getCurrentItem() +
                unitWheel.getCurrentItem();
    }

    /**
     * Same as setValueAnimated with no animation, including the range check.
     */
    public void setValue(int salary) {
        setValueAnimated(salary, false);
    }
}
