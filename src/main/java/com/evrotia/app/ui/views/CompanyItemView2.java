/*
 * Row showing a company's name and its salary as formatted by HtmlFormatUtil; bind needs both
 * TextViews, which CompanyItemViewInflated assigns before onBound runs.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.job.CompanyInfo;
import com.evrotia.app.utils.HtmlFormatUtil;

public class CompanyItemView2 extends FrameLayout {

    TextView nameView;
    TextView salaryView;

    public CompanyItemView2(Context context) {
        super(context);
    }

    public void bind(CompanyInfo company) {
        nameView.setText(company.getCompanyName());
        salaryView.setText(HtmlFormatUtil.formatMoneyHtml(company.getSalary()));
    }

    void onBound() {
    }

}
