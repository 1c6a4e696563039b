/*
 * Fills the job tab's headline, source, salary, address, quota, phone and scale rows, plus a
 * cleaned description. The tips line prefers the posting's own job salary average and links to the
 * job detail. Otherwise it falls back to the city average for the title and links to a job search.
 * getTipsText and onClickTips test the same conditions in the same order, so a tap always leads
 * where the shown text suggests.
 */
package com.evrotia.app.recruitment;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobDetailActivity_;
import com.evrotia.app.search.JobSearchActivity_;
import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.HtmlText;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.recruitment_detail_job_fragment)
public class RecruitmentDetailJobFragment extends RecruitmentDetailFragment {

    @ViewById
    TextView sourceText, headlineText, companyNameText;

    @ViewById
    TextView salaryText, addressText, requirementText, phoneText, scaleText, descriptionText;

    @ViewById
    View salaryBox, addressBox, requirementBox, phoneBox, scaleBox, descriptionCard;

    @Override
    protected void fillViews(RecruitmentDetail data) {
        fillText(sourceText, sourceText, data.source);
        fillText(headlineText, headlineText, data.titleName);
        fillText(companyNameText, companyNameText, data.companyName);
        fillText(salaryText, salaryBox, HtmlText.html(data.salaryRange));
        fillText(addressText, addressBox, data.address);
        fillText(requirementText, requirementBox, data.quota);
        fillText(phoneText, phoneBox, data.phone);
        fillText(scaleText, scaleBox, data.companyScale);

        String description = data.description;
        if (data.description == null) {
            description = "";
        }
        // The ^ anchor removes the leading 职位描述 label only when the description starts with it,
        // before the lines are merged and the text is trimmed.
        description = mergeEmptyLines(description.replaceFirst("^职位描述", "")).trim();
        fillText(descriptionText, descriptionCard, description);
    }

    @Override
    protected Spanned getTipsText(RecruitmentDetail data) {
        Spanned tipsText = null;
        try {
            // A jobId wins. The city fallback needs titleId, city and a positive citySalaryAvg. If
            // neither branch applies, null is returned and the tips view is hidden.
            if (!TextUtils.isEmpty(data.jobId)) {
                String salaryText = HtmlText.salaryColor(HtmlText.salary(data.salaryAvg));
                if (data.recordCount > 0) {
                    // For example, a recordCount of 3 appends " (3人曝过)". A count of zero adds
                    // nothing.
                    salaryText += " (" + data.recordCount + "人曝过)";
                }
                tipsText = Html.fromHtml(salaryText);
            } else if (!TextUtils.isEmpty(data.titleId) && !TextUtils.isEmpty(data.city) && data.citySalaryAvg > 0) {
                String salaryText = HtmlText.salaryColor(HtmlText.salary(data.citySalaryAvg));
                tipsText = Html.fromHtml(salaryText + " (" + data.city + "均薪)");
            }
        } catch (Throwable t) {
            ErrorHandler.handle(t);
        }
        return tipsText;
    }

    @Override
    protected void onClickTips(RecruitmentDetail data) {
        // Uses the same branch conditions as getTipsText.
        if (!TextUtils.isEmpty(data.jobId)) {
            JobDetailActivity_.intent(getActivity()).fromCompany(false).companyName(data.companyName)
                    .jobId(data.jobId).start();
        } else if (!TextUtils.isEmpty(data.titleId) && !TextUtils.isEmpty(data.city) && data.citySalaryAvg > 0) {
            JobSearchActivity_.intent(getActivity()).customCity(data.city).titleId(data.titleId)
                    .titleName(data.titleName).fr("recruitment").start();
        }
    }
}
