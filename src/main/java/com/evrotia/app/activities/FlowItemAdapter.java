/*
 * Builds one IndustryListItemView per JSON object and binds it to that object. Each item gets
 * wrap-content width, the owner's itemHeight, and itemMargin as its top and left margins, for use
 * in a FlowLayout.
 */
package com.evrotia.app.activities;

import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.ui.action.JsonItemAdapter;
import com.evrotia.app.ui.views.IndustryListItemView;
import com.evrotia.app.ui.views.IndustryListItemViewInflated;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

class FlowItemAdapter extends JsonItemAdapter {
	
	final FlowTagActivity owner;

	FlowItemAdapter(FlowTagActivity owner) {
		this.owner = owner;
	}

	@Override
	protected View createItemView(int position, Object item) {
		// Every list item must be a JSONObject; anything else throws ClassCastException here.
		return createItemView(position, (JSONObject) item);
	}
	
	protected View createItemView(int position, JSONObject item) {
		IndustryListItemView view = IndustryListItemViewInflated.create(owner);
		view.bind(item);
		return view;
	}

	protected FlowLayout.LayoutParams createLayoutParams2(int position) {
		FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, owner.itemHeight);
		// Only the top and left margins are set, so with itemMargin 8 every tag sits 8 px below
		// and right of its neighbour or the layout edge, with no trailing margin.
		int m = owner.itemMargin;
		params.topMargin = m;
		params.leftMargin = m;
		return params;
	}

	@Override
	protected ViewGroup.LayoutParams createLayoutParams(int position) {
		return createLayoutParams2(position);
	}

}
