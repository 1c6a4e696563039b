/*
 * Adapter for a paged list of companies held as NamedItem: parseItem turns each JSON element into
 * a NamedItem, two entries count as the same item when their ids are equal, and each row is drawn
 * in a FavCompanyView, reusing a recycled one when possible.
 */
package com.evrotia.app.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.job.NamedItem;
import com.evrotia.app.ui.views.FavCompanyItem;
import com.evrotia.app.ui.views.FavCompanyView;
import com.evrotia.app.utils.ObjectUtils;

import org.json.JSONObject;

class CompanyListAdapter extends PagedListAdapter {
    final CompanyListFragment fragment;

    CompanyListAdapter(CompanyListFragment fragment, Context context, String arrayName) {
        super(context, arrayName);
        this.fragment = fragment;
    }

    public NamedItem parseCompany(JSONObject json) {
        return NamedItem.fromJson(json);
    }

    protected boolean isSameCompany(NamedItem item1, NamedItem item2) {
        return ObjectUtils.equals(item1.getId(), item2.getId());
    }

    @Override
    protected boolean sameItem(Object item1, Object item2) {
        // The casts assume every stored item came from parseItem and so is a NamedItem.
        return isSameCompany((NamedItem) item1, (NamedItem) item2);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FavCompanyView item;
        // A recycled row of another view type is not reused; a new FavCompanyItem is created
        // instead.
        if (convertView instanceof FavCompanyView) {
            item = (FavCompanyView) convertView;
        } else {
            item = FavCompanyItem.create(context);
        }
        NamedItem company = (NamedItem) getItem(position);
        item.bind(company);
        return item;
    }

    @Override
    public Object parseItem(JSONObject json) {
        return parseCompany(json);
    }
}
