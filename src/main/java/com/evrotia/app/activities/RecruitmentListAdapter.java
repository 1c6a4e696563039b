/*
 * Binds JobDetails into RecruitmentListItemView rows, gives each row the signed sortMode as
 * referenceSalary, and keys items by job id.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.adapters.RecyclingAdapter;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobDetails;
import com.evrotia.app.ui.views.RecruitmentListItemView;

public class RecruitmentListAdapter extends RecyclingAdapter {
    /**
     * The value is fixed per adapter and RecruitmentListActivity reads it back to build the search
     * URL, so a changed mode needs a new adapter, as reload creates.
     */
    final int sortMode;

    protected RecruitmentListAdapter(Context context, int sortMode) {
        super(context);
        this.sortMode = sortMode;
    }

    @Override
    protected void bindItemView(int position, View v, Object item) {
        bindRecruitmentItem(position, (RecruitmentListItemView) v, (JobDetails) item);
    }

    protected void bindRecruitmentItem(int position, RecruitmentListItemView v, JobDetails item) {
        v.bindRecruitment(item);
        v.referenceSalary = sortMode;
    }

    @Override
    protected View newView(Context context, ViewGroup parent) {
        return createItemView(context, parent);
    }

    protected RecruitmentListItemView createItemView(Context context, ViewGroup parent) {
        RecruitmentListItemView v = (RecruitmentListItemView) inflater.inflate(
                R.layout.recruitment_list_item, parent, false);
        // Rows in this list never show the ignore button, and referenceSalary is set both here and
        // on every bind.
        v.setIgnoreButtonVisible(false);
        v.referenceSalary = sortMode;
        return v;
    }

    @Override
    protected Object keyOf(Object input) {
        return toId((JobDetails) input);
    }

    protected Object toId(JobDetails item) {
        return item.getId();
    }
}
