/*
 * On click, packs the company details into a RecruitmentInfo and starts the recruitment company
 * screen with it as the "data" extra. The title comes from the layout, the description from the
 * constructor and the rest from the company JSON.
 */
package com.evrotia.app.ui.views;

import android.content.Intent;
import android.view.View;

import com.evrotia.app.activities.RecruitmentCompanyActivity;
import com.evrotia.app.activities.RecruitmentInfo;

import org.json.JSONObject;

class CompanyInfoClickListener implements View.OnClickListener {

    final RecruitmentDetailLayout layout;

    final JSONObject companyJson;

    final String description;

    CompanyInfoClickListener(final RecruitmentDetailLayout layout, final String description,
            final JSONObject companyJson) {
        this.layout = layout;
        this.description = description;
        this.companyJson = companyJson;
    }

    @Override
    public void onClick(final View view) {
        RecruitmentInfo data = new RecruitmentInfo();
        // The title is taken from the company name text as it reads at click time.
        data.title = layout.companyNameText.getText();
        data.description = description;
        // Industry, scale and nature go into the salary, company and location slots in that order;
        // optString gives an empty string for a missing key.
        data.salary = companyJson.optString("company_industry");
        data.company = companyJson.optString("company_scale");
        data.location = companyJson.optString("company_nature");

        layout.getContext().startActivity(
                new Intent(layout.getContext(), RecruitmentCompanyActivity.class)
                        .putExtra("data", data));
    }
}
