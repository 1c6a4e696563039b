/*
 * A row showing a company's name and its job count; for example, 5 jobs shows "5个职位". name and
 * jobCount are assigned by CompanyItem_ before bind is used.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.entities.SearchCompany;

public class CompanyItem extends LinearLayout {
    TextView name;
    TextView jobCount;

    public CompanyItem(Context context) {
        super(context);
    }

    public void bind(SearchCompany company) {
        name.setText(company.getName());
        jobCount.setText(company.getJobCount() + "个职位");
    }
}
