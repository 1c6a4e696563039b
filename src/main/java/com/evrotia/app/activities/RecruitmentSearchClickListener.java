/*
 * Handles clicks on the higher-pay hint. It searches for jobs with the same function, optionally
 * in the same city, limited to higher salaries. It opens the recruitment results screen with the
 * topic's salary as the base and logs a click event.
 */
package com.evrotia.app.activities;

import android.text.TextUtils;
import android.view.View;

import com.evrotia.app.activities.model.LabeledValue;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.utils.StatUtils;

import java.util.ArrayList;
import java.util.List;

class RecruitmentSearchClickListener implements View.OnClickListener {

    final RecruitmentCallback parent;
    final String jobFunctionId;
    final String city;

    RecruitmentSearchClickListener(RecruitmentCallback parent, String jobFunctionId, String city) {
        this.parent = parent;
        this.jobFunctionId = jobFunctionId;
        this.city = city;
    }

    @Override
    public void onClick(View view) {
        final List<String> paramList = new ArrayList<String>(3);
        final List<String> labels = new ArrayList<String>(3);
        // The two lists grow in step, so each filter has a matching label part. The job function
        // id goes in as is, while the city is URL-encoded.
        paramList.add("job_function_id=" + jobFunctionId);
        labels.add(parent.topicActivity.topic.getTitleName());
        if (!TextUtils.isEmpty(city)) {
            paramList.add("city=" + ApiUrls.encode(city));
            labels.add(city);
        }
        paramList.add("higherOnly=1");
        labels.add("≥" + parent.topicActivity.topic.getSalary());
        // Example: id 12, city Beijing and salary 8000 give
        // job_function_id=12&city=Beijing&higherOnly=1 with the label title+Beijing+≥8000.
        final LabeledValue s = new LabeledValue(TextUtils.join("&", paramList),
                TextUtils.join("+", labels));

        RecruitmentSearchResultActivity_.intentFor(parent.topicActivity).keyword(s)
                .baseSalary(parent.topicActivity.topic.getSalary()).start();

        StatUtils.onEventNoLabel(parent.topicActivity.getActivity(),
                "topic.detail.recruitment.click");
    }
}
