/*
 * Adapter for job postings on top of PagedListAdapter, created with the key jobs. parseItem turns
 * a JSON object into a JobPosting, and sameItem treats two postings as equal when their ids match.
 * getView reuses a recycled JobItemView when given one, otherwise builds a FavJobItem row, then
 * binds the posting with the shared ItemCallback.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.job.JobPosting;
import com.evrotia.app.utils.ItemCallback;

import org.json.JSONObject;

// 职位adapter
class JobAdapter extends PagedListAdapter {

    private ItemCallback listener;

    public JobAdapter(Context context, ItemCallback listener) {
        super(context, "jobs");
        this.listener = listener;
    }

    @Override
    public Object parseItem(JSONObject json) {
        return parseJob(json);
    }

    public JobPosting parseJob(JSONObject json) {
        return JobPosting.fromJson(json);
    }

    @Override
    protected boolean sameItem(Object item1, Object item2) {
        return isSameJob((JobPosting) item1, (JobPosting) item2);
    }

    /**
     * Compares ids only, so two postings with equal ids match even if their other fields differ.
     */
    protected boolean isSameJob(JobPosting job1, JobPosting job2) {
        return job1.getId().equals(job2.getId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JobItemView v;
        if (convertView instanceof JobItemView) {
            v = (JobItemView) convertView;
        } else {
            v = FavJobItem.create(context);
        }

        // Binding runs for reused rows too, so a recycled row always shows the posting at its
        // current position.
        v.bind((JobPosting) getItem(position), this.listener);
        return v;
    }

}
