/*
 * Picks a number of years from a non-cyclic wheel of 22 entries. The wheel shows the short labels,
 * while the selected value is the index, which valueToText maps to the longer display text. The
 * wheel and text views are bound by a subclass, which then calls afterViews to set up the adapter
 * and styling.
 */
package com.evrotia.app.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.widgets.wheel.WheelView;
import com.evrotia.app.widgets.wheel.adapters.AbstractWheelTextAdapter;

import java.util.Arrays;
import java.util.List;

public class DialogExprInput extends FrameLayout {

    /**
     * labels and texts are parallel lists of 22 entries: index 0 is under a year, 1 to 20 are that
     * many years, and 21 is over 20. For example, value 3 shows label 3 and text 3年, and value 21
     * shows 20年以上.
     */
    static private List<String> labels = Arrays
            .asList("< 1,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,> 20".split(","));
    static private List<String> texts = Arrays
            .asList("1年内,1年,2年,3年,4年,5年,6年,7年,8年,9年,10年,11年,12年,13年,14年,15年,16年,17年,18年,19年,20年,20年以上"
                    .split(","));

    /**
     * Valid values run from 0 to 21, checked against the size of the labels list.
     */
    public static boolean isValidValue(int value) {
        return value >= 0 && value < labels.size();
    }

    public static String valueToText(int value) {
        if (!isValidValue(value)) {
            throw new IllegalArgumentException("invalid expr value");
        }
        return texts.get(value);
    }

    WheelView wheel;

    View text;

    public DialogExprInput(Context context) {
        super(context);
    }

    void afterViews() {
        wheel.setViewAdapter(new WheelAdapter(getContext()));
        wheel.setCurrentItem(0);
        wheel.setCyclic(false);
        wheel.setVisibleItems(3);
        wheel.setDrawShadows(true);
        wheel.setHighLightColor(getResources().getColor(2131296310));
        wheel.setDrawHighLight(true);
        // The highlight band is as tall as the text view so the two line up.
        wheel.setHighLightHeight(text.getLayoutParams().height);
        wheel.setShadowColor(Color.parseColor("#ffffffff"), Color.parseColor("#70ffffff"),
                Color.parseColor("#00ffffff"));
        wheel.setInterpolator(new AnticipateOvershootInterpolator());
    }

    public int getValue() {
        return wheel.getCurrentItem();
    }

    /**
     * Any out-of-range value, such as -1 or 22, falls back to 0 rather than throwing as
     * valueToText does.
     */
    public void setValue(int value) {
        if (value < 0 || value >= labels.size()) {
            value = 0;
        }
        wheel.setCurrentItem(value);
    }

    private class WheelAdapter extends AbstractWheelTextAdapter {

        protected WheelAdapter(Context context) {
            super(context);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTextColor(Color.parseColor("#a0a0a0"));
            view.setTextSize(0, context.getResources().getDimensionPixelSize(2131361844));
            view.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            view.setTypeface(Typeface.DEFAULT);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelOffset(2131361817)));
            // 153 dp is converted to pixels for the current screen, for example 306 at density
            // 2.0, then truncated to int and used as right padding for the right-aligned text.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 153,
                    context.getResources().getDisplayMetrics());
            view.setPadding(0, 0, padding, 0);
        }

        @Override
        protected CharSequence getItemText(int index) {
            return labels.get(index);
        }

        @Override
        public int getItemsCount() {
            return labels.size();
        }

    }
}
