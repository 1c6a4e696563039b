/*
 * The company tab of search results. It builds the company-search URL from the inherited keyword
 * and the page, turns each response into a CompanyTabAdapter, and adds the keyword to the empty
 * view. Tapping a company records it in search history with a fixed company label, then opens that
 * company's screen.
 */
package com.evrotia.app.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evrotia.app.common.adapter.CompanyTabAdapter;
import com.evrotia.app.common.adapter.TabAdapter;
import com.evrotia.app.entities.SearchCompany;
import com.evrotia.app.job.CompanyActivity_;
import com.evrotia.app.network.AbstractAjaxLoader;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;

import org.androidannotations.annotations.EFragment;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment
public class SearchCompanyFragment extends SearchFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // The keyword is set on the empty-tips view after the base class has shown it.
        customEmptyTips.setSearchCompanyName(keyword);
    }

    @Override
    protected TabAdapter<SearchCompany> createNewAdapter(JSONObject json) throws JSONException {
        CompanyTabAdapter companyAdapter = new CompanyTabAdapter(getActivity());
        companyAdapter.append(json);
        return companyAdapter;
    }

    @Override
    protected AbstractAjaxLoader createAjaxLoader(AjaxLoader.Callback callback) {
        return AbstractAjaxLoader.createVolatileLoader(callback);
    }

    @Override
    protected String getEmptyTips() {
        return "没有找到相关公司";
    }

    /**
     * 点击后，跳转到公司详情页
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = parent.getAdapter().getItem(position);
        if (obj != null && obj instanceof SearchCompany) {
            SearchCompany com = (SearchCompany) obj;
            // History is written before the company screen starts, storing the id and name with a
            // fixed company label.
            SearchHistoryList.saveHistory(com.getId(), com.getName(), "公司");
            CompanyActivity_.intent(getActivity())
            .companyId(com.getId()).companyName(com.getName()).updateMode(false).start();
        }
    }

    /**
     * A null keyword is sent as an empty string, so a URL is built even before any keyword is set.
     */
    @Override
    protected String getUrl(int page) {
        // 搜索公司
        return Urls.companies(keyword == null ? "" : keyword, page);
    }

}
