/*
 * Shows one salary bucket as a vertical bar whose height is proportional to its head count against
 * a shared maximum, together with the salary, the count and a label taken from the android:text
 * attribute. setValue only stores the values. adjustHeight, which needs the child views bound,
 * writes them to the views and sizes the bar.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SalaryBar extends RelativeLayout {
    TextView vSalary, vLabel, vSymbol, vCount;
    View vBar;

    int detail_salary_bar_height;
    private CharSequence salary;
    private int count, total;
    private final String text;

    public SalaryBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the raw attribute in the android namespace; it is null when absent, and attrs
        // itself must not be null.
        text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
    }

    public void setValue(CharSequence salary, int count) {
        this.salary = salary;
        this.count = count;
        // total equals count until adjustHeight supplies the maximum.
        this.total = this.count;
    }

    public void adjustHeight(int max) {
        this.total = max;

        if (this.count > 0) {
            vSalary.setVisibility(View.VISIBLE);
            vSymbol.setVisibility(View.VISIBLE);
        } else {
            vSalary.setVisibility(View.GONE);
            vSymbol.setVisibility(View.GONE);
        }
        vSalary.setText(this.salary);

        vCount.setText(this.count + "人");
        ViewGroup.LayoutParams layoutParams = vBar.getLayoutParams();
        int h = 0;
        if (total > 0) {
            // With detail_salary_bar_height 200, count 3 and max 12, h is 50; a max of 0 or less
            // leaves h at 0.
            h = (int) (detail_salary_bar_height * ((float) this.count / total));
        }
        // Adds 2, so a zero count still gives a 2-pixel bar and the example above gives 52.
        layoutParams.height = h + 2;
        vBar.setLayoutParams(layoutParams);
    }

    void afterViews() {
        vLabel.setText(text);
    }
}
