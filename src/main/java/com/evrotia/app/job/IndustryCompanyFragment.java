/*
 * Paged list of the companies in one industry and city, built on the shared ListFragment base. The
 * base asks getUrl for each page number and loads it through a calm ajax loader. The nested
 * Adapter turns each JSON entry into an IndustryCompanyItem and a row view. Both industryId and
 * currentCity go into every URL, so the owner must set the industry before the first reload. The
 * city comes from preferences, or from setCurrentCity after a change. Tapping a row opens that
 * company's page.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.evrotia.app.R;
import com.evrotia.app.common.ListFragment;
import com.evrotia.app.common.adapter.TabAdapter;
import com.evrotia.app.network.AbstractAjaxLoader;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.prefs.SearchPref_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment(R.layout.search_fragment)
public class IndustryCompanyFragment extends ListFragment<IndustryCompanyItem> {

    private String industryId;
    private String currentCity;

    @Pref
    SearchPref_ pref;

    @AfterViews
    void afterViews() {
        // The starting city comes from the same preference the hosting activity writes, with the
        // same default label.
        currentCity = pref.cityInIndustry().getOr("全国");
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    /**
     * Only stores the value; the caller must trigger a reload for the list to reflect it.
     */
    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    @Override
    protected TabAdapter<IndustryCompanyItem> createNewAdapter(JSONObject j)
            throws JSONException {
        Adapter adapter = new Adapter(getActivity());
        adapter.append(j);
        return adapter;
    }

    @Override
    protected AbstractAjaxLoader createAjaxLoader(
            AjaxLoader.Callback callback) {
        return AbstractAjaxLoader.createCalmLoader(callback);
    }

    @Override
    protected String getUrl(int pageNum) {
        // The page number is supplied by the base class, so paging needs nothing else here.
        return Urls.industryCompanies(industryId, currentCity, pageNum);
    }

    private static class Adapter extends TabAdapter<IndustryCompanyItem> {

        public Adapter(Context context) throws JSONException {
            super(context, "list");
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it is already a company row. Otherwise the builder
            // makes a new one with its layout inflated and its fields looked up.
            IndustryCompanyItemView view = convertView instanceof IndustryCompanyItemView ?
                    (IndustryCompanyItemView)convertView : IndustryCompanyItemView_.build(context);
            IndustryCompanyItem data = getItem(position);
            // A null item leaves the view unbound.
            if (data != null) {
                view.bind(data);
            }
            return view;
        }

        @Override
        public Object getUniqueId(IndustryCompanyItem object) {
            // Rows are identified by the server's company id string.
            return object.getId();
        }

        @Override
        public IndustryCompanyItem create(JSONObject json) throws JSONException {
            return IndustryCompanyItem.parse(json);
        }
    }

    @Override
    protected String getEmptyTips() {
        return "没有找到相关公司";
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int i, long l) {
        // The item is read from the list view's own adapter, not this one. The type check makes
        // taps on rows that are not companies, or that have no item, do nothing.
        Object obj = listView.getAdapter().getItem(i);
        if (obj == null || !(obj instanceof IndustryCompanyItem)) {
            return;
        }

        IndustryCompanyItem item = (IndustryCompanyItem)obj;
        // The id is already a string, so String.valueOf passes it through. The name is sent so the
        // company page can title itself before it loads.
        CompanyActivity_.intent(getActivity())
                .companyId(String.valueOf(item.getId()))
                .companyName(item.getCompanyName())
                .start();
    }

}
