/*
 * Wheel picker for a span of years with 22 options chosen by index: 0 is under one year, 1 to 20
 * are that many years, and 21 is over twenty. The static helpers check an index and map it to its
 * Chinese label. setupWheel configures the wheel, so wheelView and highlightView must already be
 * bound.
 */
package com.evrotia.app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.wheel.WheelView;

import java.util.Arrays;
import java.util.List;

public class YearPickerView extends FrameLayout {

    /**
     * yearValues and yearLabels are index-aligned and both hold 22 entries; isValidIndex checks
     * against yearValues alone.
     */
    static List yearValues =  Arrays.asList("< 1,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,> 20".split(","));
    private static List yearLabels = Arrays.asList("1年内,1年,2年,3年,4年,5年,6年,7年,8年,9年,10年,11年,12年,13年,14年,15年,16年,17年,18年,19年,20年,20年以上".split(","));
    WheelView wheelView;
    View highlightView;

    public YearPickerView(Context context) {
        super(context);
    }

    public static boolean isValidIndex(int value) {
        return value >= 0 && value < yearValues.size();
    }

    public static String getYearLabel(int value) {
        if (!isValidIndex(value)) {
            // For example, getYearLabel(21) returns the over-20-years label, while -1 or 22
            // throws.
            throw new IllegalArgumentException("invalid expr value");
        }
        return (String) yearLabels.get(value);
    }

    void setupWheel() {
        wheelView.setViewAdapter(new ExprWheelAdapter(this, getContext()));
        wheelView.setCurrentItem(0);
        wheelView.setCyclic(false);
        wheelView.setVisibleItems(3);
        wheelView.setDrawShadows(true);
        wheelView.setHighLightColor(getResources().getColor(R.color.theme_blue));
        wheelView.setDrawHighLight(true);
        // The highlight band matches highlightView's layout height.
        wheelView.setHighLightHeight(highlightView.getLayoutParams().height);
        wheelView.setShadowColors(Color.parseColor("#ffffffff"), Color.parseColor("#70ffffff"), Color.parseColor("#00ffffff"));
        wheelView.setInterpolator(new AnticipateOvershootInterpolator());

    }

    public int getValue() {
        return wheelView.getCurrentItem();
    }

    public void setValue(int value) {
        // Out-of-range input falls back to index 0 instead of throwing, so setValue(30) selects
        // the first item.
        if (value < 0 || value >= yearValues.size()) value = 0;
        wheelView.setCurrentItem(value);
    }
}
