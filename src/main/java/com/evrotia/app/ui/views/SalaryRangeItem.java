/*
 * Salary range text for a row. Unequal bounds render as both formatted amounts joined by " ~ " and
 * parsed as HTML; equal bounds render as a single amount. For example, min 5000 and max 5000 show
 * one figure rather than a range.
 */
package com.evrotia.app.ui.views;

import android.widget.TextView;

import com.evrotia.app.utils.HtmlFormatUtil;

final class SalaryRangeItem extends SalaryItem {
    final int minSalary;
    final int maxSalary;

    SalaryRangeItem(int salary, int salary1) {
        this.minSalary = salary;
        this.maxSalary = salary1;
    }

    @Override
    public void bindText(TextView view) {
        if (minSalary != maxSalary) {
            CharSequence min = HtmlFormatUtil.formatMoney(minSalary);
            CharSequence max = HtmlFormatUtil.formatMoney(maxSalary);
            view.setText(HtmlFormatUtil.fromHtml(min + " ~ " + max));
        } else {
            view.setText(HtmlFormatUtil.formatMoneyHtml(minSalary));
        }
    }
}
