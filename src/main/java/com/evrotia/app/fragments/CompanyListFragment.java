/*
 * List of the user's subscribed companies: every page comes from subscribedCompanyUrl, rows use
 * CompanyListAdapter reading the items array, and tapping a row opens the company screen with that
 * company's name and id.
 */
package com.evrotia.app.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.evrotia.app.activities.CompanyActivity_;
import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.job.NamedItem;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.ErrorListener;
import com.evrotia.app.net.LoaderBuilder;
import com.evrotia.app.net.SingleLoaderBuilder;
import com.evrotia.app.net.SuccessListener;

import org.json.JSONObject;

public class CompanyListFragment extends BaseListFragment {
    @Override
    protected PagedListAdapter createAdapter(JSONObject root) {
        // A new adapter is built for each page 1 and reads the JSON array named items.
        return new CompanyListAdapter(this, getActivity(), "items");
    }

    @Override
    protected LoaderBuilder createLoader(SuccessListener successListener) {
        // The builder receives the listener cast to ErrorListener, so the listener passed in must
        // also implement that type or the cast throws ClassCastException.
        return new SingleLoaderBuilder((ErrorListener) successListener);
    }

    @Override
    protected String getEmptyText() {
        return "暂未收藏任何公司";
    }

    @Override
    protected String buildUrl(int page) {
        return ApiUrls.subscribedCompanyUrl(page);
    }

    @Override
    public void onItemClick(AdapterView l, View v, int position, long id) {
        // The item is taken from the list's own adapter so header and footer positions resolve
        // correctly; the load-more footer was added with null data and fails the NamedItem check.
        Object item = l.getAdapter().getItem(position);
        if (item instanceof NamedItem) {
            NamedItem company = (NamedItem) item;
            CompanyActivity_.newIntentBuilder(getActivity())
                    .withCompanyName(company.getName())
                    .withCompanyId(company.getId())
                    .start();
        }
    }
}
