/*
 * Wheel adapter offering the single digits 0 to 9, one per salary place. Each digit is drawn in
 * grey, at a size taken from resources, with the default typeface.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.wheel.a.NumericWheelAdapter;

class SalaryWheelAdapter extends NumericWheelAdapter {
    public SalaryWheelAdapter(Context context) {
        super(context, 0, 9);
    }

    @Override
    protected void configureTextView(TextView view) {
        // The parent's styling runs first so the color, size and typeface below override it. The
        // size uses the pixel unit because getDimensionPixelSize already returns pixels, which
        // keeps it from being scaled twice.
        super.configureTextView(view);
        view.setTextColor(Color.parseColor("#b7b7b7"));
        //noinspection ResourceType
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.salary_wheel_font_size));
        view.setTypeface(Typeface.DEFAULT);
    }
}
