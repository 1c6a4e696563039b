/*
 * Adapts applied-job JSON into list rows: parseItem turns each JSON object into a JobDetails,
 * createView inflates a RecruitmentListItemView against the fragment's listView, and bindView
 * hands the item to that row. The ViewFactoryAdapter base uses sameItem to decide when two entries
 * are the same; here two entries match when their ids are equal.
 */
package com.evrotia.app.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.evrotia.app.adapters.ViewFactoryAdapter;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobDetails;
import com.evrotia.app.ui.views.RecruitmentListItemView;

import org.json.JSONObject;

class AppliedJobAdapter extends ViewFactoryAdapter {
    final AppliedJobListFragment fragment;
    private LayoutInflater inflater;

    public AppliedJobAdapter(AppliedJobListFragment fragment, Context context) {
        super(context, "list");

        this.fragment = fragment;
        // The inflater comes from the fragment's activity rather than from the context argument,
        // so the fragment must already be attached when this adapter is built.
        inflater = LayoutInflater.from(fragment.getActivity());
    }

    public JobDetails parseItem2(JSONObject json) {
        return JobDetails.fromJson(json);
    }

    @Override
    protected void bindView(View view, Object item) {
        bindItem((RecruitmentListItemView) view, (JobDetails) item);
    }

    protected void bindItem(RecruitmentListItemView view, JobDetails item) {
        assert item != null;
        view.bindRecruitment(item);
    }

    protected boolean isSameItem(JobDetails i1, JobDetails i2) {
        // Items are compared by id only, and the first item's id is the one whose equals is
        // called.
        return i1.getId().equals(i2.getId());
    }

    @Override
    protected View createView(Context context) {
        return createItemView(context);
    }

    protected RecruitmentListItemView createItemView(Context context) {
        RecruitmentListItemView view = (RecruitmentListItemView)inflater.
                inflate(R.layout.recruitment_list_item, fragment.listView, false);

        return view;
    }

    @Override
    protected boolean sameItem(Object o1, Object o2) {
        return isSameItem((JobDetails) o1, (JobDetails) o2);
    }

    @Override
    protected Class getViewClass() {
        return RecruitmentListItemView.class;
    }

    @Override
    public Object parseItem(JSONObject json) {
        return parseItem2(json);
    }
}
