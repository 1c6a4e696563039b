/*
 * Lists the user's job applications in pages. BaseListFragment gets the loader from createLoader
 * and each page's URL from buildUrl, which points at the applications endpoint. The rows go into
 * an AppliedJobAdapter, and tapping a row opens that job's detail screen.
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

import org.json.JSONObject;

public class AppliedJobListFragment extends BaseListFragment {

    @Override
    protected LoaderBuilder createLoader(SuccessListener listener) {
        return new SingleLoaderBuilder(listener);
    }

    @Override
    protected PagedListAdapter createAdapter(JSONObject json) {
        // The JSON argument is not used; the adapter needs only this fragment and its activity.
        return new AppliedJobAdapter(this, getActivity());
    }

    @Override
    protected String getEmptyText() { return "您还没有申请过职位"; }

    @Override
    protected String buildUrl(int page) {
        return ApiUrls.applicationsUrl(page);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Object item = adapterView.getAdapter().getItem(position);

        // The instanceof check also rejects a null item, so such a position starts nothing.
        if (item instanceof JobDetails) {
            JobDetails job = (JobDetails) item;

            // The detail activity receives only the job's id, under the "recruitmentId" extra.
            startActivity(new Intent(getActivity(), RecruitmentDetailActivity.class)
                    .putExtra("recruitmentId", job.getId()));
        }
    }
}
