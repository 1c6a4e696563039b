/*
 * Gives TabAdapter subclasses a getView that reuses a recycled row only when it is an instance of
 * getItemViewClass. Otherwise it creates a row through newItemView, and in both cases it fills the
 * row with bindView.
 */
package com.evrotia.app.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONException;

public abstract class TabListAdapter<T, V extends View> extends TabAdapter<T> {
	private Context context;

	public TabListAdapter(Context context, String jsonListTagName) throws JSONException {
		super(context, jsonListTagName);
		this.context = context;
	}

	protected abstract Class getItemViewClass();

	protected abstract V newItemView(Context context);

	public View getView(int position, View convertView, ViewGroup parent) {
		V v;
		// A recycled view of another class is replaced rather than cast, which keeps the cast
		// below valid.
		if (convertView == null || !getItemViewClass().isInstance(convertView)) {
			v = newItemView(context);
		} else {
			v = (V) convertView;
		}

		assert v != null;

		bindView(v, getItem(position));

		return v;
	}

	protected abstract void bindView(V v, T item);

}
