/*
 * Paged loader behind the home fragment's recommended-recruitment list. buildUrl builds each
 * request from the fragment's current topic id, the location button's text, lastVersion and the
 * page number. renderPage turns the response's "items" into JobDetails and adds them to
 * fragment.recruitmentAdapter. Page 1 clears the adapter first, so a reload replaces the list,
 * while later pages append to it.
 */
package com.evrotia.app.ui.views;

import android.app.Activity;
import android.view.View;

import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobDetails;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.LoaderBuilder;
import com.evrotia.app.net.PagedLoader;
import com.evrotia.app.net.SingleLoaderBuilder;
import com.evrotia.app.net.SuccessListener;

import org.json.JSONArray;
import org.json.JSONObject;

class JobListHandler extends PagedLoader {
    final HomeFragment fragment;

    JobListHandler(HomeFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    protected LoaderBuilder createLoader(SuccessListener listener) {
        return new SingleLoaderBuilder(listener);
    }

    @Override
    protected void renderPage(int page, JSONObject response) {
        if (page == 1) {
            fragment.recruitmentAdapter.clear();
        }

        JSONArray items = response.optJSONArray("items");

        // The header title is hidden first. When "items" is present it becomes VISIBLE if the
        // adapter holds any job and GONE if it holds none. When "items" is missing it stays
        // INVISIBLE and keeps its space.
        View moreJobs = fragment.navHeader.findViewById(R.id.listTitle);
        moreJobs.setVisibility(View.INVISIBLE);
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                fragment.recruitmentAdapter.add(JobDetails.fromJson(items.optJSONObject(i)));
            }

            if (fragment.recruitmentAdapter.getCount() == 0) {
                moreJobs.setVisibility(View.GONE);
            } else {
                moreJobs.setVisibility(View.VISIBLE);
            }
        }
        fragment.recruitmentAdapter.notifyDataSetChanged();
    }

    @Override
    protected String buildUrl(int page) {
        String location = fragment.locationButton.getText().toString();

        return ApiUrls.recommendRecruitmentUrl(fragment.currentTopicId, location, fragment.lastVersion, page);
    }

}
