/*
 * Card for one SimpleJobRecord showing its count, job name and average salary, plus an icon that
 * tells whether payroll is present. bind and getJobName read the four view fields, so those must
 * be assigned before either is called.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.job.SimpleJobRecord;
import com.evrotia.app.utils.HtmlFormatUtil;

public class JobCardView extends RelativeLayout {

    TextView countView;
    TextView jobNameView;
    TextView salaryView;
    ImageView authIconView;

    public JobCardView(Context context) {
        super(context);
    }

    public JobCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void bind(SimpleJobRecord job) {
        // Appends a fixed suffix to the count; for example, a count of 12 shows as "12人曝过".
        countView.setText(job.getCount() + "人曝过");
        jobNameView.setText(job.getName());
        salaryView.setText(HtmlFormatUtil.formatMoneyHtml(job.getSalaryAvg()));

        // A record with payroll shows auth_icon; any other record shows avg_salary_icon.
        authIconView.setImageResource(job.hasPayroll() ? R.drawable.auth_icon : R.drawable.avg_salary_icon);
    }

    /**
     * Reads the text on screen, so it reflects the last bind.
     */
    public String getJobName() {
        return jobNameView.getText().toString();
    }
}
