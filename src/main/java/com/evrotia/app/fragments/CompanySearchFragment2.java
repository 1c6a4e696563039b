/*
 * Searches companies by the keyword held in BaseSearchFragment: buildUrl puts the keyword and page
 * into the company search URL, an AsyncLoaderBuilder runs the requests, and a CompanyAdapter shows
 * the results. When nothing is found, the tips view also shows the searched name. Picking a
 * company records it in search history and then opens that company's page.
 */
package com.evrotia.app.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evrotia.app.activities.CompanyActivity_;
import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.job.JobCategory;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.AsyncLoaderBuilder;
import com.evrotia.app.net.LoaderBuilder;
import com.evrotia.app.net.SuccessListener;
import com.evrotia.app.ui.views.SearchHistoryFragment;

import org.json.JSONObject;

public class CompanySearchFragment2 extends BaseSearchFragment {

    @Override
    protected LoaderBuilder createLoader(SuccessListener listener) {
        return new AsyncLoaderBuilder((listener));
    }

    @Override
    protected PagedListAdapter createAdapter(JSONObject json) {
        return new CompanyAdapter(this, getActivity());
    }

    @Override
    protected String getEmptyText() { return "没有找到相关公司"; }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // The keyword is set after the base call, so it applies to the tips view the base has just
        // shown; keyword may be null and is passed on as is.
        tipsView.setSearchCompanyName(keyword);
    }

    @Override
    protected String buildUrl(int page) {
        // A null keyword becomes an empty string, so the URL builder never receives null; with no
        // keyword, page 2 is requested as a search for "" on page 2.
        return ApiUrls.companySearchUrl(keyword == null ? "" : keyword, page);
    }

    @Override
    public void onItemClick(AdapterView arg0, View view, int position, long id) {
        Object item = arg0.getAdapter().getItem(position);

        // Only JobCategory items act; null or other entries are ignored.
        if (item != null && item instanceof JobCategory) {
            JobCategory company = (JobCategory) item;

            // History is saved before the company screen starts, with "公司" as the third argument.
            SearchHistoryFragment.saveHistory(
                    company.getId(), company.getName(), "公司");

            // Passes the company's id and name.
            CompanyActivity_
                    .newIntentBuilder(getActivity())
                    .withCompanyId(company.getId())
                    .withCompanyName(company.getName())
                    .start();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only delegates to the base class.
        super.onViewCreated(view, savedInstanceState);
    }
}
