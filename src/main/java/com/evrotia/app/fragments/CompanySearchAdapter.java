/*
 * Adapter for company search results: rows are read from the list array, each element is parsed
 * into CompanyInfo, entries with equal ids count as the same item, and each row is drawn in a
 * CompanyItemView2.
 */
package com.evrotia.app.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.job.CompanyInfo;
import com.evrotia.app.ui.views.CompanyItemView2;
import com.evrotia.app.ui.views.CompanyItemViewInflated;
import com.evrotia.app.utils.ObjectUtils;

import org.json.JSONObject;

class CompanySearchAdapter extends PagedListAdapter {
    public CompanySearchAdapter(Context context) {
        // The array name passed to the base adapter is fixed to list.
        super(context, "list");
    }

    public CompanyInfo parseCompany(JSONObject json) {
        return CompanyInfo.fromJson(json);
    }

    protected boolean isSameCompany(CompanyInfo item1, CompanyInfo item2) {
        return ObjectUtils.equals(item1.getId(), item2.getId());
    }

    @Override
    protected boolean sameItem(Object item1, Object item2) {
        return isSameCompany((CompanyInfo) item1, (CompanyInfo) item2);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompanyItemView2 item;
        // A recycled view of another type is not reused; a new inflated item view is created
        // instead.
        if (convertView instanceof CompanyItemView2) {
            item = (CompanyItemView2) convertView;
        } else {
            item = CompanyItemViewInflated.create(context);
        }
        CompanyInfo company = (CompanyInfo) getItem(position);
        // A null item leaves the view unbound, so a recycled view keeps its previous content.
        if (company != null) {
            item.bind(company);
        }
        return item;
    }

    @Override
    public Object parseItem(JSONObject json) {
        return parseCompany(json);
    }
}
