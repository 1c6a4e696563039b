/*
 * Row view for a hot item: bind puts the name into text and lets the item write its own salary
 * into salary. Both fields are assigned by SearchHotItemView_ after inflation.
 */
package com.evrotia.app.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 搜索页面热招显示Item
 */
public class SearchHotItemView extends FrameLayout {

    TextView text;

    TextView salary;

    public SearchHotItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(SearchHotItem item) {
        text.setText(item.name);
        item.fillSalary(salary);
    }
}
