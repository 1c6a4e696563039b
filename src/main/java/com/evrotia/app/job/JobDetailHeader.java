/*
 * Shows a job's header: the exposure count, the name, the HTML-formatted average salary and an
 * icon chosen by whether the job is authorized. Its four view fields are assigned by
 * JobDetailHeader_ once inflation is finished.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.entities.JobDetail;
import com.evrotia.app.utils.HtmlText;

public class JobDetailHeader extends RelativeLayout {

    TextView recordCount;

    TextView jobName;

    ImageView salaryState;

    TextView salary;

    public JobDetailHeader(Context context) {
        super(context);
    }

    public JobDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobDetailHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getJobName() {
        // Returns whatever text the name view currently holds, which is the last bound name after
        // bind.
        return jobName.getText().toString();
    }

    public void bind(JobDetail data) {
        // The count is joined to a fixed suffix, so a count of 12 shows "12人曝过".
        recordCount.setText(data.getCount() + "人曝过");
        jobName.setText(data.getName());
        salary.setText(HtmlText.salaryHtml(data.getAvgSalary()));
        // Only the icon changes with authorization; both cases set an image resource.
        salaryState.setImageResource(data.isAuthorized() ? 2130837509
                : 2130837554);
    }
}
