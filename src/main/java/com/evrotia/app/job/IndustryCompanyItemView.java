/*
 * Row view that shows a company's name and its formatted average salary. Its two text views are
 * assigned by the IndustryCompanyItemView_ subclass after inflation, so rows must be created
 * through its build method before bind is called.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.utils.HtmlText;

public class IndustryCompanyItemView extends FrameLayout {

    TextView vCompanyName;

    TextView vSalary;

    public IndustryCompanyItemView(Context context) {
        super(context);
    }

    void afterViews() {

    }

    void bind(IndustryCompanyItem data) {
        vCompanyName.setText(data.getCompanyName());
        vSalary.setText(HtmlText.salaryHtml(data.getSalary()));
    }
}
