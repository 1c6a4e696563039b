/*
 * Fills the company tab from a RecruitmentDetail. Each company field shows in its row, or the row
 * is hidden when the field is empty. The tips line shows the company's comment count and, when
 * tapped, opens the company page.
 */
package com.evrotia.app.recruitment;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.job.CompanyActivity_;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.recruitment_detail_company_fragment)
public class RecruitmentDetailCompanyFragment extends RecruitmentDetailFragment {

    @ViewById
    TextView companyNameText;

    @ViewById
    TextView industryText, typeText, scaleText, addressText, webText, descriptionText;

    @ViewById
    View industryBox, typeBox, scaleBox, addressBox, webBox, descriptionCard, additionCard;

    @Override
    protected void fillViews(RecruitmentDetail data) {
        fillText(companyNameText, companyNameText, data.companyName);
        fillText(industryText, industryBox, data.companyIndustry);
        fillText(typeText, typeBox, data.companyType);
        fillText(scaleText, scaleBox, data.companyScale);
        fillText(addressText, addressBox, data.companyAddress);
        fillText(webText, webBox, data.companyWeb);
        // A null description is treated as empty. mergeEmptyLines then turns <br> tags into
        // newlines and collapses whitespace before them. An empty result hides the whole
        // description card.
        String description = data.companyDescription;
        if (data.companyDescription == null) {
            description = "";
        }
        description = mergeEmptyLines(description).trim();
        fillText(descriptionText, descriptionCard, description);

        // Must run after the webBox and addressBox fillText calls, since it reads their
        // visibility. The card shows if either row is visible.
        additionCard.setVisibility(webBox.getVisibility() == View.VISIBLE || addressBox.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
    }

    @Override
    protected Spanned getTipsText(RecruitmentDetail data) {
        Spanned tipsText = null;
        // A count of zero or less returns null, which hides the tips view.
        if (data.commentCount > 0) {
            tipsText = Html.fromHtml("该公司有" + data.commentCount + "条点评");
        }
        return tipsText;
    }

    @Override
    protected void onClickTips(RecruitmentDetail data) {
        // With an empty companyId, tapping the tips does nothing.
        if (!TextUtils.isEmpty(data.companyId)) {
            CompanyActivity_.intent(getActivity()).companyName(data.companyName).companyId(data.companyId)
                    .showTopicTab(true).updateMode(true).start();
        }
    }
}
