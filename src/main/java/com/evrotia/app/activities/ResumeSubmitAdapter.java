/*
 * Turns the recruitments JSON array of ResumeSubmitResultActivity into RecruitmentListItemView
 * rows inside a LinearLayout. A horizontal line is inflated before each row, and tapping a row
 * opens that job's detail page.
 */
package com.evrotia.app.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobDetails;
import com.evrotia.app.ui.action.JsonItemAdapter;
import com.evrotia.app.ui.action.LayoutMode;
import com.evrotia.app.ui.views.RecruitmentListItemView;

import org.json.JSONObject;

class ResumeSubmitAdapter extends JsonItemAdapter {
    final ResumeSubmitResultActivity activity;

    private LayoutInflater inflater;
    /**
     * A single LayoutParams instance is shared by every row, so any change to it affects all rows.
     */
    private LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * sortMode stays 0 unless the layout mode is DIFF when the adapter is built, in which case it
     * takes the profile salary. Unlike in RecruitmentListAdapter, it is never negated.
     */
    private int sortMode = 0;

    ResumeSubmitAdapter(ResumeSubmitResultActivity activity) {
        this.activity = activity;

        if (LayoutMode.current(activity) == LayoutMode.DIFF) {
            sortMode = BaoApplication.getComponent().profile.salary;
        }
    }

    @Override
    protected ViewGroup.LayoutParams createLayoutParams(int position) {
        return createLayoutParams3(position);
    }

    protected LinearLayout.LayoutParams createLayoutParams3(int position) {
        return itemParams;
    }

    @Override
    protected void onBeforeAddItem(ViewGroup container, int position) {
        addDivider((LinearLayout) container, position);
    }

    protected void addDivider(LinearLayout container, int position) {
        // Every non-negative position, including the first, gets a line above its row.
        if (position >= 0) {
            // The inflater is created here on first use and then reused by
            // createRecruitmentItemView, so a divider callback must run before the first item view
            // is created.
            if (inflater == null) {
                inflater = LayoutInflater.from(activity.getActivity());
            }
            container.addView(inflater.inflate(R.layout.horizontal_line, container, false));
        }
    }

    @Override
    protected View createItemView(int position, Object item) {
        return createRecruitmentItemView(position, (JSONObject) item);
    }

    protected View createRecruitmentItemView(int position, JSONObject jsonRecruitment) {
        RecruitmentListItemView v;
        v = (RecruitmentListItemView) inflater.inflate(
                R.layout.recruitment_list_item, activity.listContainer, false);
        JobDetails recruitment = JobDetails.fromJson(jsonRecruitment);
        v.referenceSalary = sortMode;
        v.bindRecruitment(recruitment);
        v.setOnClickListener(new ResumeRecruitmentClickListener(this, recruitment));
        return v;
    }

}
