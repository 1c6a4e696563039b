/*
 * A paged job list for one title and city. The owning activity configures it through setTitleId,
 * setFr and setCustomCity before reloading it. The base list calls getUrl for each page,
 * createAjaxLoader to get its loader, and createNewAdapter to build a JobAdapter from the
 * response. Tapping a job opens that job's detail screen.
 */
package com.evrotia.app.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.evrotia.app.common.ListFragment;
import com.evrotia.app.common.adapter.JobAdapter;
import com.evrotia.app.common.adapter.TabAdapter;
import com.evrotia.app.entities.Job;
import com.evrotia.app.job.JobDetailActivity_;
import com.evrotia.app.network.AbstractAjaxLoader;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.prefs.SearchPref_;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment
public class JobSearchFragment extends ListFragment {

    @Pref SearchPref_ pref;

    private String titleId, fr, customCity;

    public void setFr(String fr) {
        this.fr = fr;
    }

    public void setCustomCity(String customCity) {
        this.customCity = customCity;
    }

    @Override
    protected TabAdapter createNewAdapter(JSONObject json) throws JSONException {
        JobAdapter adapter = new JobAdapter(getActivity());
        adapter.setClicked(true);
        adapter.append(json);
        return adapter;
    }

    @Override
    protected AbstractAjaxLoader createAjaxLoader(AjaxLoader.Callback callback) {
        return AbstractAjaxLoader.createVolatileLoader(callback);
    }

    @Override
    protected String getEmptyTips() {
        return "没有找到相关职位";
    }

    /**
     * 点击后，跳到职位详情
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Only items that are Job instances open the detail screen; any other item is ignored.
        Object obj = parent.getAdapter().getItem(position);
        if (obj != null && obj instanceof Job) {
            Job job = ((Job) obj);
            // The job's getName value is passed as the companyName extra, and fromCompany is
            // false.
            new JobDetailActivity_.IntentBuilder_(getActivity())
            .jobId(String.valueOf(job.getId())).companyName(job.getName())
            .fromCompany(false).start();
        }
    }

    @Override
    protected String getUrl(int page) {
        // The city choice mirrors JobSearchActivity.updateCityText: the custom city first, then
        // the recommend or search preference chosen by fr, defaulting to the nationwide name. As a
        // result, the label and the query always use the same city.
        if (!TextUtils.isEmpty(customCity)) {
            return Urls.jobCompanies(titleId, customCity, token, page);
        } else if ("recommend".equals(fr)) {
            return Urls.jobCompanies(titleId, pref.cityInRecommend().getOr("全国"), token, page);
        } else {
            return Urls.jobCompanies(titleId, pref.cityInSearch().getOr("全国"), token, page);
        }
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

}
