/*
 * List of favourited jobs built on BaseListFragment. It supplies the URL for each page, a
 * SingleLoaderBuilder for the request, a JobAdapter wired to JobRemovalListener, the empty-list
 * text and the row-click action.
 */
package com.evrotia.app.ui.views;

import android.view.View;
import android.widget.AdapterView;

import com.evrotia.app.activities.JobDetailActivity_;
import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.fragments.BaseListFragment;
import com.evrotia.app.job.JobPosting;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.LoaderBuilder;
import com.evrotia.app.net.SingleLoaderBuilder;
import com.evrotia.app.net.SuccessListener;

import org.json.JSONObject;

public class JobListFragment extends BaseListFragment {

    @Override
    protected String buildUrl(int page) {
        // Maps the page number straight to the job list URL for that page.
        return ApiUrls.jobListUrl(page);
    }

    @Override
    protected LoaderBuilder createLoader(SuccessListener callback) {
        return new SingleLoaderBuilder(callback);
    }

    @Override
    protected PagedListAdapter createAdapter(JSONObject jsonObject) {
        // The response JSON is not used. The adapter is kept in a field so JobRemovalListener can
        // remove rows through getAdapter.
        adapter = new JobAdapter(getActivity(), new JobRemovalListener(this));
        return adapter;
    }

    @Override
    protected String getEmptyText() {
        return "暂未收藏任何职位";
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Object obj = parent.getAdapter().getItem(position);

        // Only JobPosting items open the detail screen; a click on a row holding any other kind of
        // item does nothing.
        if (obj instanceof JobPosting) {
            JobPosting posting = (JobPosting) obj;
            // The detail screen receives both the company name and the job id from the clicked
            // posting.
            JobDetailActivity_.jobDetailIntentBuilder(getActivity()).withCompanyName(posting.getCompanyName())
                    .withJobId(posting.getId()).start();
        }
    }
}
