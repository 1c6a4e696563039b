/*
 * Shows the details of one job posting in a layout inflated from XML. onFinishInflate looks up
 * every child view and hides the optional sections. bindDetail then fills the main fields from a
 * JSON object and reveals the address, requirement, phone and company boxes only when they have
 * content. bindReferenceInfo adds a salary line and a review-count line from a second JSON object.
 * Neither bind method hides anything, so a box stays visible once it has been shown. Clicks are
 * handled by listener objects that receive this layout and the relevant id.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.utils.HtmlFormatUtil;

import org.json.JSONObject;

public class RecruitmentDetailLayout extends LinearLayout {

    private View phoneBox;
    TextView companyNameText;
    TextView titleNameText;
    private TextView salaryText;
    private TextView descriptionText;
    private TextView addressText;
    private TextView requirementText;
    private TextView phoneText;
    private View addressBox;
    private View requirementBox;
    private View companyBox;
    private View salaryReferenceBox;
    private TextView jobSalaryText;
    private TextView jobCommentText;
    private View salaryReferenceDivider;

    public RecruitmentDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        // When previewed in the layout editor the method returns before any lookup, so every view
        // field stays null and the bind methods must not be called in that mode.
        if (isInEditMode()) {
            // don't bind in layout editor
            return;
        }

        titleNameText = (TextView) findViewById(R.id.titleName);

        companyNameText = (TextView) findViewById(R.id.companyName);
        salaryText = (TextView) findViewById(R.id.salaryText);
        salaryReferenceBox = findViewById(R.id.salaryReferenceBox);
        salaryReferenceDivider = findViewById(R.id.salaryReferenceDivider);
        jobSalaryText = (TextView) findViewById(R.id.jobSalary);
        jobCommentText = (TextView) findViewById(R.id.jobComment);
        descriptionText = (TextView) findViewById(R.id.descriptionText);
        addressBox = findViewById(R.id.addressBox);
        requirementBox = findViewById(R.id.requirementBox);
        phoneBox = findViewById(R.id.phoneBox);
        addressText = (TextView) findViewById(R.id.addressText);
        requirementText = (TextView) findViewById(R.id.requirementText);
        phoneText = (TextView) findViewById(R.id.phoneText);
        companyBox = findViewById(R.id.companyBox);

        // All optional sections start hidden; the bind methods below only ever switch them to
        // VISIBLE when data is present.
        salaryReferenceBox.setVisibility(View.GONE);
        salaryReferenceDivider.setVisibility(View.GONE);
        jobSalaryText.setVisibility(View.GONE);
        jobCommentText.setVisibility(View.GONE);
        addressBox.setVisibility(View.GONE);
        requirementBox.setVisibility(View.GONE);
        phoneBox.setVisibility(View.GONE);
        companyBox.setVisibility(View.GONE);
    }

    /**
     * Shows the review count only when comment_count is positive. It links to the company's
     * reviews if company_id is set, and otherwise to the title's reviews if title_id is set; a
     * company id wins when both are present.
     */
    private void showCommentInfo(JSONObject referenceInfo) {

        int commentCount = referenceInfo.optInt("comment_count");
        if (commentCount <= 0) {
            return;
        }
        salaryReferenceBox.setVisibility(View.VISIBLE);
        // The divider separates the salary and review lines, so it is shown only when
        // showJobSalaryInfo has already made the salary line visible; this relies on
        // bindReferenceInfo calling that method first.
        if (jobSalaryText.getVisibility() == View.VISIBLE) {
            salaryReferenceDivider.setVisibility(View.VISIBLE);
        }
        jobCommentText.setVisibility(View.VISIBLE);
        String companyId = referenceInfo.optString("company_id");
        if (!TextUtils.isEmpty(companyId)) {
            jobCommentText.setText("该公司点评" + commentCount + "条");
            jobCommentText.setOnClickListener(new CompanyClickListener(this, companyId));
        } else {
            String titleId = referenceInfo.optString("title_id");
            if (!TextUtils.isEmpty(titleId)) {
                jobCommentText.setText("该职位点评" + commentCount + "条");
                jobCommentText.setOnClickListener(new TopicTitleClickListener(this, titleId));
            }
        }
    }

    /**
     * Prefers the job-specific average: with a non-empty job_id and a positive record_count and
     * salary_avg (for example 12 records averaging 8000), it shows that line and links to the job.
     * Otherwise it falls back to the city average for the title, which needs title_id, city and a
     * positive city_salary, and links to a search for that city and title. If neither set is
     * complete, the salary line stays hidden.
     */
    private void showJobSalaryInfo(JSONObject referenceInfo) {

        int recordCount = referenceInfo.optInt("record_count");
        int avg = referenceInfo.optInt("salary_avg");
        String jobId = referenceInfo.optString("job_id");
        if (!TextUtils.isEmpty(jobId) && recordCount > 0 && avg > 0) {
            salaryReferenceBox.setVisibility(View.VISIBLE);
            jobSalaryText.setVisibility(View.VISIBLE);
            jobSalaryText.setText(Html.fromHtml(recordCount + "人曝过该职位，均薪"
                    + HtmlFormatUtil.toOrangeText(HtmlFormatUtil.formatMoney(avg))));
            jobSalaryText.setOnClickListener(new JobDetailClickListener(this, jobId));
            // Returning here keeps the city fallback from overwriting the job-specific line.
            return;
        }

        int cityAvg = referenceInfo.optInt("city_salary");
        String cityName = referenceInfo.optString("city");
        String titleId = referenceInfo.optString("title_id");
        if (TextUtils.isEmpty(titleId) || TextUtils.isEmpty(cityName) || cityAvg <= 0) {
            return;
        }
        salaryReferenceBox.setVisibility(View.VISIBLE);
        jobSalaryText.setVisibility(View.VISIBLE);
        jobSalaryText.setText(Html.fromHtml("该职位" + cityName + "均薪"
                + HtmlFormatUtil.toOrangeText(HtmlFormatUtil.formatMoney(cityAvg))));
        jobSalaryText.setOnClickListener(new JobSearchClickListener(this, cityName, titleId));
    }

    public void bindReferenceInfo(JSONObject referenceInfo) {

        // Order matters: the salary line must be settled before showCommentInfo decides whether to
        // show the divider.
        showJobSalaryInfo(referenceInfo);
        showCommentInfo(referenceInfo);
    }

    public void bindDetail(JSONObject details) {

        companyNameText.setText(details.optString("company_name"));
        titleNameText.setText(details.optString("title_name"));
        descriptionText.setText(details.optString("description"));

        // Missing salary keys read as 0. Both 0 means negotiable. A larger max, e.g. min 5000 and
        // max 8000, gives a min~max range. Otherwise, including a max equal to or below the min,
        // only the minimum is shown.
        int salaryMax = details.optInt("salary_max", 0);
        int salaryMin = details.optInt("salary_min", 0);
        if (salaryMin == 0 && salaryMax == 0) {
            salaryText.setText("面议");
        } else if (salaryMax > salaryMin) {
            salaryText.setText(Html.fromHtml(HtmlFormatUtil.formatNumberDigits(salaryMin, 1) + "~"
                    + HtmlFormatUtil.formatThousands(salaryMax)));
        } else {
            salaryText.setText(Html.fromHtml(HtmlFormatUtil.formatNumberDigits(salaryMin, 1)));
        }

        String city = details.optString("city");
        // A city is prefixed in parentheses, so city X and address Y give "(X)Y". With a city but
        // no address the text is still "(X)", which is non-empty and so reveals the box.
        String address = TextUtils.isEmpty(city) ? details.optString("address") : "("
                + city + ")" + details.optString("address");
        addressText.setText(address);
        // Visibility is decided from the text actually set, so an absent key, which optString
        // turns into an empty string, keeps the box hidden.
        if (addressText.getText().length() > 0) {
            addressBox.setVisibility(View.VISIBLE);
        }

        requirementText.setText(details.optString("quota"));
        if (requirementText.getText().length() > 0) {
            requirementBox.setVisibility(View.VISIBLE);
        }

        phoneText.setText(details.optString("phone"));
        if (phoneText.getText().length() > 0) {
            phoneBox.setVisibility(View.VISIBLE);
        }

        // The value of company_description serves as the id for the company listener, which also
        // receives the whole details object; an empty value leaves the company box hidden.
        String companyId = details.optString("company_description");
        if (!TextUtils.isEmpty(companyId)) {
            companyBox.setVisibility(View.VISIBLE);
            companyBox.setOnClickListener(new CompanyInfoClickListener(this, companyId, details));
        }
    }
}
