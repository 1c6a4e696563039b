/*
 * Vertical bar that shows one count, with a height scaled against a total. setData stores the
 * title and count and resets the total to that count. setTotal then writes the texts, shows or
 * hides the title and unit, and sizes the bar. For that reason setTotal must run after setData,
 * and after the child views and maxHeight are set.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CountBarView extends RelativeLayout {

    TextView titleView;
    TextView hintView;
    TextView countView;
    TextView unitView;
    View barView;
    int maxHeight;

    private CharSequence title;
    private int total;
    private int count;
    private final String text;

    public CountBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
    }

    public void setTotal(int total) {
        this.total = total;
        if (count > 0) {
            titleView.setVisibility(VISIBLE);
            unitView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
            unitView.setVisibility(GONE);
        }
        titleView.setText(title);
        countView.setText(this.count + "人");
        ViewGroup.LayoutParams layoutParams = barView.getLayoutParams();
        // The bar is maxHeight times count over total, plus 2 pixels, so it never collapses fully.
        // Example: maxHeight 200, count 30 and total 120 give 50 + 2 = 52; a total of 0 gives 2.
        layoutParams.height = (int) (this.total > 0 ? this.maxHeight * ((float) count / this.total) : 0) + 2;
        barView.setLayoutParams(layoutParams);
    }

    public void setData(CharSequence title, int count) {
        this.title = title;
        this.count = count;
        this.total = this.count;
    }

    void initHint() {
        hintView.setText(text);
    }
}
