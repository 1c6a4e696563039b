/*
 * Holds one average salary for a list row and renders it as formatted HTML money text in the
 * salary TextView.
 */
package com.evrotia.app.ui.views;

import android.widget.TextView;

import com.evrotia.app.utils.HtmlFormatUtil;

final class AverageSalaryItem extends SalaryItem {
    AverageSalaryItem(int salary) {
        this.avgSalary = salary;
    }

    final int avgSalary;

    @Override
    public void bindText(TextView view) {
        view.setText(HtmlFormatUtil.formatMoneyHtml(avgSalary));
    }
}
