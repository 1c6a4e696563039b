/*
 * Shows a salary figure inside a colored halo, with a title and a record count, taking the color
 * and title from the HaloView styleable attributes. The attributes are read in the constructor.
 * afterView, which needs the child views bound, applies the color to the halo, the symbol and the
 * value.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public class SalaryComponentView extends RelativeLayout {
    HaloView vHalo;
    TextView vValue, vSymbol, vRecordCount, vTitle;

    private final int color;
    private final String text;

    public SalaryComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.HaloView, 0, 0);
        try {
            // Index 1 is the color, defaulting to transparent, and index 0 is the title; the
            // finally block recycles the array even if a read fails.
            this.color = ta.getColor(
                    1,
                    android.graphics.Color.TRANSPARENT);
            this.text = ta.getString(0);
        } finally {
            ta.recycle();
        }
    }

    public void setPercentage(int percentage) {
        // Maps a percentage onto degrees of a circle: 50 becomes 180 and 100 becomes 360, with the
        // cast dropping any fraction.
        vHalo.setDegree((int) (percentage * 3.6f));
    }

    public void setRecordCount(int count){
        vRecordCount.setText("("+count+"人曝过)");
    }

    public void setValue(int salary) {
        vValue.setText(String.valueOf(salary));
    }

    void afterView() {
        vHalo.setColor(color);
        vSymbol.setTextColor(color);
        vValue.setTextColor(color);
        vTitle.setText(text);
    }
}
