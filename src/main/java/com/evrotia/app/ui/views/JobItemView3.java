/*
 * Row for the hot list. bind puts the item's name in text and lets the SalaryItem subclass format
 * the salary view, so range rows and average rows share this layout.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class JobItemView3 extends FrameLayout {
    TextView salary;

    TextView text;

    public JobItemView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(SalaryItem item) {
        text.setText(item.name);
        item.bindText(salary);
    }
}
