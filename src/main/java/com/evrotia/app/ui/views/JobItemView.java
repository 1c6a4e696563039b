/*
 * Base job row: bind shows the company, title, formatted salary and a payroll badge, and attaches
 * a JobFavoriteButton to likeIcon. The view fields are assigned by FavJobItem before bind runs.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.job.JobPosting;
import com.evrotia.app.ui.action.JobFavoriteButton;
import com.evrotia.app.utils.HtmlFormatUtil;
import com.evrotia.app.utils.ItemCallback;

public class JobItemView extends FrameLayout {

    View authorizedView; // 是否认证

    TextView companyView;

    TextView titleView;

    TextView salaryView;

    ImageView likeIcon;

    private JobFavoriteButton favUpdater;

    public JobItemView(Context context) {
        super(context);
    }

    public void bind(JobPosting job, ItemCallback listener) {
        companyView.setText(job.getCompanyName());
        titleView.setText(job.getTitleName());
        salaryView.setText(HtmlFormatUtil.formatMoneyHtml(job.getSalary()));
        // INVISIBLE rather than GONE keeps the badge's layout space whether or not the job has
        // payroll.
        authorizedView.setVisibility(job.hasPayroll() ? View.VISIBLE : View.INVISIBLE);

        // A new JobFavoriteButton is made on each bind, so a recycled row drives the current job's
        // icon and listener; update is called at once.
        favUpdater = new JobFavoriteButton(getContext(), job, likeIcon, listener);
        favUpdater.update();
    }

}
