/*
 * Shows SearchCompany records parsed from the JSON array under the "list" key as CompanyItem rows,
 * keyed by each record's id so the shared list can tell repeated records apart.
 */
package com.evrotia.app.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.entities.SearchCompany;
import com.evrotia.app.job.CompanyItem;
import com.evrotia.app.job.CompanyItem_;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyTabAdapter extends TabAdapter<SearchCompany> {

	public CompanyTabAdapter(Context context) throws JSONException {
		super(context, "list");
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CompanyItem item;
		if (view == null) {
			item = CompanyItem_.build(context);
		} else {
			// A recycled row view is cast straight to CompanyItem, because this getView only ever
			// returns CompanyItem views.
			item = (CompanyItem) view;
		}
		item.bind(getItem(position));
		return item;
	}

	@Override
	public Object getUniqueId(SearchCompany object) {
		return object.getId();
	}

	@Override
	public SearchCompany create(JSONObject json) throws JSONException {
		return new SearchCompany(json);
	}

}
