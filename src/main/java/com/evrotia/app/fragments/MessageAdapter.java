/*
 * Paged list adapter for job postings: parseItem turns each JSON object into a JobDetails, and
 * getView shows it in a RecruitmentItemView. sameItem matches entries by id. The "messges" key is
 * passed to the PagedListAdapter constructor exactly as written.
 */
package com.evrotia.app.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.job.JobDetails;
import com.evrotia.app.ui.views.RecruitmentItemView;
import com.evrotia.app.ui.views.RecruitmentItemViewImpl;

import org.json.JSONObject;

class MessageAdapter extends PagedListAdapter {

    public MessageAdapter(Context context) {
        super(context, "messges");
    }

    public JobDetails parseMessage(JSONObject jsonMessage) {
        return JobDetails.fromJson(jsonMessage);
    }

    protected boolean isSameMessage(JobDetails s1, JobDetails s2) {
        return s1.getId().equals(s2.getId());
    }

    @Override
    protected boolean sameItem(Object o1, Object o2) {
        return isSameMessage((JobDetails) o1, (JobDetails) o2);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecruitmentItemView view;

        // Testing with instanceof rather than for null means a null convertView, or one of another
        // type, gets a fresh RecruitmentItemViewImpl instead of a failed cast.
        if (convertView instanceof RecruitmentItemView) {
            view = (RecruitmentItemView) convertView;
        } else {
            view = RecruitmentItemViewImpl.create(context);
        }

        // The item is cast to JobDetails, the type that parseItem produces.
        view.bind((JobDetails) getItem(position));

        return view;
    }

    @Override
    public Object parseItem(JSONObject json) {
        return parseMessage(json);
    }
}
