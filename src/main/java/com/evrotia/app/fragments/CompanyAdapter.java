/*
 * Paged list adapter for company search results: parseItem wraps each JSON object in a
 * JobCategory, and getView binds it into a CompanyItemView. sameItem treats two entries with equal
 * ids as the same company.
 */
package com.evrotia.app.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.job.JobCategory;
import com.evrotia.app.ui.views.CompanyItemView;
import com.evrotia.app.ui.views.CompanyItemView_;

import org.json.JSONObject;

class CompanyAdapter extends PagedListAdapter {
    final CompanySearchFragment2 fragment;

    public CompanyAdapter(CompanySearchFragment2 fragment, Context context) {
        super(context, "list");
        this.fragment = fragment;
    }

    public JobCategory parseCompany(JSONObject jsonMessage) {
        return new JobCategory(jsonMessage);
    }

    protected boolean isSameCompany(JobCategory s1, JobCategory s2) {
        return s1.getId().equals(s2.getId());
    }

    @Override
    protected boolean sameItem(Object o1, Object o2) {
        return isSameCompany((JobCategory) o1, (JobCategory) o2);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompanyItemView view;

        if (convertView == null) {
            // A fresh row is built only when the list has none to recycle; otherwise convertView
            // is cast, which assumes every recycled view came from this adapter.
            view = CompanyItemView_.create(context);
        } else {
            view = (CompanyItemView) convertView;
        }

        // The item is cast to JobCategory, the type that parseItem produces.
        view.bind((JobCategory) getItem(position));

        return view;
    }

    @Override
    public Object parseItem(JSONObject json) {
        return parseCompany(json);
    }
}
