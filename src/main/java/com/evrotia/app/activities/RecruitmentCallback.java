/*
 * Fills the recruitment hint in the topic detail header from a recruitment search response. A
 * non-zero results_count reports that the position is hiring and links to a company-and-title
 * search. Otherwise the code falls back to the alternative array. If that array has entries and a
 * job function id is present, the hint offers a search for better-paid jobs. Each shown case logs
 * a statistic event, and every other case hides the hint. The names are kept so the click
 * listeners can build their queries.
 */
package com.evrotia.app.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.net.SuccessListener;
import com.evrotia.app.utils.JsonUtils;
import com.evrotia.app.utils.StatUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class RecruitmentCallback implements SuccessListener {

    final TopicDetailActivity topicActivity;

    final String companyName;

    final String titleName;

    RecruitmentCallback(TopicDetailActivity topicActivity, String companyName, String titleName) {
        this.topicActivity = topicActivity;
        this.companyName = companyName;
        this.titleName = titleName;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // A missing results_count reads as 0, which sends the response down the alternatives
        // branch.
        int count = JsonUtils.getIntOr(json, "results_count", Integer.valueOf(0));
        final TextView msg = (TextView) topicActivity.headerView
                .findViewById(R.id.recruitmentText);
        if (count == 0) {
            JSONArray alternatives = json.optJSONArray("alternative");
            if (alternatives != null) {
                count = alternatives.length();
            }
            final String jobFunId = json.optString("job_function_id");
            // Example: results_count 0, five alternatives and a non-empty job_function_id show the
            // hint with the number 5. An empty id hides the hint even when alternatives exist.
            if (count > 0 && !TextUtils.isEmpty(jobFunId)) {
                final String city = json.optString("city", "");
                msg.setText("有" + count + "个工作机会比该职位工资高");
                msg.setVisibility(View.VISIBLE);
                msg.setOnClickListener(new RecruitmentSearchClickListener(this, jobFunId, city));
                StatUtils.onEventNoLabel(topicActivity.getActivity(),
                        "topic.detail.recruitment.shown");
            } else {
                msg.setVisibility(View.GONE);
            }
        } else {
            msg.setText("曝工资告诉您：该职位目前招人中");
            msg.setVisibility(View.VISIBLE);
            msg.setOnClickListener(new CompanySearchClickListener(this));
            StatUtils.onEventNoLabel(topicActivity.getActivity(), "topic.detail.recruitment.shown");
        }
    }
}
