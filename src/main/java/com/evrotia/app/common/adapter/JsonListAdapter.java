/*
 * Base for adapters whose rows are raw JSONObject entries. append copies array entries into the
 * shared unique list and refreshes the list. reload empties the list and asks the subclass to
 * fetch again through load.
 */
package com.evrotia.app.common.adapter;

import android.content.Context;
import android.view.View;

import com.evrotia.app.common.generic.UniqueList;
import com.evrotia.app.utils.ErrorHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonListAdapter<V extends View> extends UniqueListAdapter<JSONObject, V> {

	public JsonListAdapter(Context context) {
		super(context);
	}
	
	public abstract void load(Context context);

	@Override
	protected Object getUniqueId(JSONObject object) {
		return null;
	}

	public void append(JSONArray list) {
		if (list != null) {
			int size = list.length();
			if (size > 0) {
				UniqueList<JSONObject> uniqueList = getList();

				for (int i = 0; i < size; i++) {
					// A malformed entry ends the loop, but entries added before it are kept and
					// still trigger the refresh below.
					try {
						JSONObject jsonObject = list.getJSONObject(i);
						uniqueList.add(jsonObject);
					} catch (JSONException e) {
						ErrorHandler.handle(e);
						break;
					}
				}

				notifyDataSetChanged();
			}
		}
	}

	public void reload() {
		// The list is cleared before load so that the newly fetched entries replace the old ones
		// rather than adding to them.
		clear();
		load(getContext());
	}

}
