/*
 * On click, opens the company screen for the stored company id with the topic tab shown.
 */
package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.activities.CompanyActivity_;

class CompanyClickListener implements View.OnClickListener {

    final RecruitmentDetailLayout layout;

    final String companyId;

    CompanyClickListener(final RecruitmentDetailLayout layout, final String companyId) {
        this.layout = layout;
        this.companyId = companyId;
    }

    @Override
    public void onClick(final View view) {
        // The company name is read from the layout's name text at click time, so it matches
        // whatever that view shows then.
        CompanyActivity_.newIntentBuilder(layout.getContext())
                .withCompanyId(companyId)
                .withCompanyName(layout.companyNameText.getText().toString())
                .withShowTopicTab(true).start();
    }
}
