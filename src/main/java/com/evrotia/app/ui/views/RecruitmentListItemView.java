/*
 * One row of a recruitment list, inflated from XML. onFinishInflate looks up the text views and
 * makes this view the ignore button's click handler. bindRecruitment fills the row from a
 * JobDetails and remembers it. A click on the ignore button sends an ignore request for that job,
 * and ListItemIgnoreCallback handles the result. Setting referenceSalary before binding switches
 * the salary column from the posted range to the difference against that reference.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobDetails;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;

public class RecruitmentListItemView extends RelativeLayout implements View.OnClickListener {

    private TextView titleNameText;
    private TextView companyNameText;
    private TextView descriptionText;
    private TextView salaryRangeText;
    private View ignoreButton;
    TextView ignoreText;

    JobDetails recruitment;
    /**
     * A value of 0 or less means there is no reference, and the raw salary range is shown.
     */
    public int referenceSalary = 0;

    public RecruitmentListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleNameText = (TextView) findViewById(R.id.titleName);
        companyNameText = (TextView) findViewById(R.id.companyName);
        descriptionText = (TextView) findViewById(R.id.description);
        salaryRangeText = (TextView) findViewById(R.id.salaryRangeText);
        ignoreButton = findViewById(R.id.ignoreButton);
        ignoreText = (TextView) findViewById(R.id.ignoreText);
        ignoreButton.setOnClickListener(this);
    }

    public void setIgnoreButtonVisible(boolean show) {
        if (show) {
            ignoreButton.setVisibility(View.VISIBLE);
        } else {
            ignoreButton.setVisibility(View.GONE);
        }
    }

    public void bindRecruitment(JobDetails recruitment) {
        this.recruitment = recruitment;
        titleNameText.setText(recruitment.titleName);
        companyNameText.setText(recruitment.companyName);
        ignoreText.setText(recruitment.ignored ? "已忽略" : "忽略");
        // The color is reset on every bind so that a row reused for another job does not keep the
        // above or below color from its previous data.
        salaryRangeText.setTextColor(getResources().getColor(R.color.salary_text));
        // With a reference of 6000, a max of 8000 shows "+2000元" in the above color and a max of
        // 5000 shows "-1000元" in the below color. A max equal to the reference shows "0元" in the
        // below color, and a max of 0 falls back to the range text.
        if (referenceSalary > 0) {
            if (recruitment.salaryMax == 0) {
                salaryRangeText.setText(Html.fromHtml(recruitment.salaryRange));
            } else if (recruitment.salaryMax > referenceSalary) {
                salaryRangeText.setTextColor(getResources().getColor(R.color.salary_above));
                salaryRangeText.setText("+" + (recruitment.salaryMax - referenceSalary) + "元");
            } else {
                salaryRangeText.setTextColor(getResources().getColor(R.color.salary_below));
                salaryRangeText.setText((recruitment.salaryMax - referenceSalary) + "元");
            }
        } else {
            salaryRangeText.setText(Html.fromHtml(recruitment.salaryRange));
        }
        StringBuilder description = new StringBuilder();
        if (!TextUtils.isEmpty(recruitment.city)) {
            description.append(recruitment.city).append(" | ");
        }
        if (!TextUtils.isEmpty(recruitment.education)) {
            description.append(recruitment.education).append(" | ");
        }
        if (!TextUtils.isEmpty(recruitment.experience)) {
            description.append(recruitment.experience).append(" | ");
        }
        // Each present part was followed by the three-character separator " | ", so removing three
        // characters drops the trailing one: "X | Y | " becomes "X | Y". With no parts the builder
        // is empty and nothing is removed.
        if (description.length() > 0) {
            description.deleteCharAt(description.length() - 1);
            description.deleteCharAt(description.length() - 1);
            description.deleteCharAt(description.length() - 1);
        }
        descriptionText.setText(description);
    }

    /**
     * Throws if called before bindRecruitment, since recruitment is still null.
     */
    public String getRecruitmentId() {
        return recruitment.id;
    }

    @Override
    public void onClick(View view) {
        // Only the ignore button is registered with this handler. The request targets the job from
        // the last bind, and the callback receives this view so it can update it.
        AjaxLoader.builder(getContext())
                .createLoader(getContext(),
                        ApiUrls.ignoreRecruitmentUrl(recruitment.id), new JsonResponseHandler(),
                        new ListItemIgnoreCallback(this));
    }
}
