/*
 * Shows the paged list of job openings: the base fragment builds each page's URL from the
 * recruitment list endpoint, loads it with a SingleLoaderBuilder and fills a MessageAdapter.
 * Tapping a job opens its detail screen with its id. The class implements Refreshable without
 * defining refresh, so that method comes from BaseListFragment.
 */
package com.evrotia.app.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evrotia.app.activities.RecruitmentDetailActivity;
import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.job.JobDetails;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.LoaderBuilder;
import com.evrotia.app.net.SingleLoaderBuilder;
import com.evrotia.app.net.SuccessListener;
import com.evrotia.app.utils.Refreshable;

import org.json.JSONObject;

public class OpportunityListFragment extends BaseListFragment implements Refreshable {

    @Override
    protected LoaderBuilder createLoader(SuccessListener listener) {
        return new SingleLoaderBuilder(listener);
    }

    @Override
    protected PagedListAdapter createAdapter(JSONObject json) {
        // The first response's JSON is not used to build the adapter.
        return new MessageAdapter(getActivity());
    }

    @Override
    protected String getEmptyText() { return "暂无合适的跳槽机会"; }

    @Override
    protected String buildUrl(int page) {
        return ApiUrls.recruitmentListUrl(page);
    }

    @Override
    public void onItemClick(AdapterView arg0, View view, int position, long id) {
        Object item = arg0.getAdapter().getItem(position);

        // A null or non-JobDetails item starts nothing.
        if (item instanceof JobDetails) {
            JobDetails job = (JobDetails) item;

            startActivity(new Intent(getActivity(), RecruitmentDetailActivity.class)
                    .putExtra("recruitmentId", job.getId()));
        }
    }
}
