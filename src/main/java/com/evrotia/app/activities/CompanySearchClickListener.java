/*
 * Handles clicks on the recruitment hint shown when the topic's company and title have open
 * positions. It builds a URL-encoded query and a plus-joined label from the parent callback's
 * names, opens the recruitment search results screen with them, and logs a click event.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.activities.model.LabeledValue;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.utils.StatUtils;

class CompanySearchClickListener implements View.OnClickListener {
    final RecruitmentCallback parent;

    CompanySearchClickListener(RecruitmentCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        String param = "company_name=" + ApiUrls.encode(parent.companyName) + "&title_name="
                + ApiUrls.encode(parent.titleName);
        // Only the parameter string is encoded; the label keeps the raw names for display.
        String label = parent.companyName + "+" + parent.titleName;
        LabeledValue todo = new LabeledValue(param, label);

        RecruitmentSearchResultActivity_.intentFor(parent.topicActivity).keyword(todo).start();
        StatUtils.onEventNoLabel(parent.topicActivity.getActivity(),
                "topic.detail.recruitment.click");
    }
}
