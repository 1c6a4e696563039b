/*
 * Row view for one job in a list. bind shows the exposure count, the name and the HTML salary,
 * toggles the authorized and new-record markers, and adds a trailing drawable to the name when the
 * job has recruitment.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.entities.Job;
import com.evrotia.app.utils.HtmlText;

public class JobItem extends RelativeLayout {

    TextView recordCount;

    TextView jobName;

    TextView salary;

    View isAuthorized;
    
    View hasNewIcon;

    public JobItem(Context context) {
        super(context);
    }

    public void bind(Job data) {
        recordCount.setText(data.getCount() + "人曝过");
        jobName.setText(data.getName());
        salary.setText(HtmlText.salaryHtml(data.getAvgSalary()));
        // INVISIBLE rather than GONE keeps each marker's space, so rows keep the same layout
        // whether or not it shows.
        isAuthorized.setVisibility(data.isAuthorized() ? View.VISIBLE : View.INVISIBLE);
        hasNewIcon.setVisibility(data.isHasNewRecord() ? View.VISIBLE : View.INVISIBLE);
        if (data.hasRecruitment()) {
            Drawable drawable = getContext().getResources().getDrawable(2130837644);
            // setCompoundDrawables draws only with explicit bounds, so they are set to the
            // drawable's intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            jobName.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Cleared explicitly so a view bound again to a job without recruitment drops the icon
            // left by an earlier bind.
            jobName.setCompoundDrawables(null, null, null, null);
        }
    }
}
