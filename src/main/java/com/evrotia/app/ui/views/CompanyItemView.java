/*
 * Shows one company row with its name and its job count, taken from a JobCategory. Both TextView
 * fields are assigned by the CompanyItemView_ subclass after inflation, so bind only works on a
 * view made through that subclass.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.job.JobCategory;

/*
 * 显示公司的名字和相应的工作数量。
 */
public class CompanyItemView extends LinearLayout {
    TextView nameView;

    TextView jobCountView;

    public CompanyItemView(Context context) {
        super(context);
    }

    public void bind(JobCategory category) {
        nameView.setText(category.getName());
        // A count of 12 is shown as "12个职位".
        jobCountView.setText(category.getJobsCount() + "个职位");
    }
}
