/*
 * Job search results list. Each page URL is built from the keyword, a chosen city, the token from
 * the latest first page and the page number. Rows use ItemListAdapter with its selector enabled,
 * and tapping a job opens its detail screen.
 */
package com.evrotia.app.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.evrotia.app.activities.JobDetailIntentBuilder;
import com.evrotia.app.adapters.ItemListAdapter;
import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.job.JobRecord;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.LoaderBuilder;
import com.evrotia.app.net.SingleLoaderBuilder;
import com.evrotia.app.net.SuccessListener;
import com.evrotia.app.prefs.SearchPrefs;

import org.json.JSONObject;

public class JobSearchFragment extends BaseListFragment {
    /**
     * Only the value recommend changes behaviour, and only when no city has been set.
     */
    private String sortType;
    /**
     * Source of saved cities; buildUrl reads it only when city is empty, so it must be set before
     * then.
     */
    SearchPrefs locationService;

    private String keyword;
    private String city;

    @Override
    protected PagedListAdapter createAdapter(JSONObject root) {
        ItemListAdapter adapter = new ItemListAdapter(getActivity());
        adapter.setSelectorEnabled(true);
        return adapter;
    }

    @Override
    protected LoaderBuilder createLoader(SuccessListener successListener) {
        return new SingleLoaderBuilder(successListener);
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected String getEmptyText() {
        return "没有找到相关职位";
    }

    @Override
    protected String buildUrl(int page) {
        // City choice: a non-empty set city wins. Otherwise a recommend sort uses the
        // recommend-city preference and any other sort uses the search-city preference, each
        // falling back to a fixed label. For example, an empty city with sortType recommend takes
        // getCityInRecommend.
        if (!TextUtils.isEmpty(city)) {
            // token is null before any page 1 has rendered; after that it keeps the value from the
            // latest page 1, including on page 1 of a later reload.
            return ApiUrls.titleUrl(keyword, city, token, page);
        } else if ("recommend".equals(sortType)) {
            return ApiUrls.titleUrl(keyword,
                    locationService.getCityInRecommend().orDefault("全国"), token, page);
        } else {
            return ApiUrls.titleUrl(keyword,
                    locationService.getCityInSearch().orDefault("全国"), token, page);
        }
    }

    @Override
    public void onItemClick(AdapterView l, View v, int position, long id) {
        Object item = l.getAdapter().getItem(position);
        if (item != null && item instanceof JobRecord) {
            JobRecord job = (JobRecord) item;
            // The job's name is passed as the company name, and the screen is marked as not opened
            // from a company.
            new JobDetailIntentBuilder(getActivity())
                    .withJobId(String.valueOf(job.getId()))
                    .withCompanyName(job.getName())
                    .withFromCompany(false)
                    .start();
        }
    }
}
