/*
 * Company search results list: the keyword and city set by the caller go into industryCompaniesUrl
 * for every page, rows use CompanySearchAdapter, and tapping a result opens the company screen
 * with its id and name.
 */
package com.evrotia.app.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.evrotia.app.activities.CompanyActivity_;
import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.job.CompanyInfo;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.LoaderBuilder;
import com.evrotia.app.net.SingleLoaderBuilder;
import com.evrotia.app.net.SuccessListener;
import com.evrotia.app.prefs.SearchPrefs;

import org.json.JSONObject;

public class CompanySearchFragment extends BaseListFragment {
    /**
     * Preference source read only by loadDefaultCity; it must be set before that call.
     */
    SearchPrefs locationService;

    /**
     * Both values are read on every page request, so a change applies from the next page or
     * reload.
     */
    private String keyword;
    private String city;

    @Override
    protected PagedListAdapter createAdapter(JSONObject root) {
        return new CompanySearchAdapter(getActivity());
    }

    @Override
    protected LoaderBuilder createLoader(SuccessListener successListener) {
        return new SingleLoaderBuilder(successListener);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    void loadDefaultCity() {
        // Replaces city with the saved industry city, or with a fixed fallback label when none is
        // stored.
        city = locationService.getCityInIndustry().orDefault("全国");
    }

    @Override
    protected String getEmptyText() {
        return "没有找到相关公司";
    }

    @Override
    protected String buildUrl(int page) {
        return ApiUrls.industryCompaniesUrl(keyword, city, page);
    }

    @Override
    public void onItemClick(AdapterView l, View v, int position, long id) {
        Object item = l.getAdapter().getItem(position);
        // Header or footer rows yield no CompanyInfo and are ignored.
        if (item != null && item instanceof CompanyInfo) {
            CompanyInfo company = (CompanyInfo) item;
            // The id is converted with String.valueOf before it goes into the intent.
            CompanyActivity_.newIntentBuilder(getActivity())
                    .withCompanyId(String.valueOf(company.getId()))
                    .withCompanyName(company.getCompanyName())
                    .start();
        }
    }
}
