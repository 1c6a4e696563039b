/*
 * Row showing a Job's name and its count with a fixed suffix; name and jobCount are filled in by
 * CompanyItemView_2, so bind needs that to have happened first.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.job.Job;

public class CompanyItemView3 extends RelativeLayout {
    TextView name;

    TextView jobCount;

    public CompanyItemView3(final Context context) {
        super(context);
    }

    public void bind(final Job company) {
        name.setText(company.getName());
        jobCount.setText(company.getCount() + "个公司");
    }
}
