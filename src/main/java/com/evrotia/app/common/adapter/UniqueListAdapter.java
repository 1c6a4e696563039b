/*
 * Base adapter over a UniqueList whose keys come from the subclass's getUniqueId. getView gets a
 * row view through convertView, which either reuses the recycled view or calls newView. It then
 * looks up the item by position and passes the position, view and item to bindView.
 */
package com.evrotia.app.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evrotia.app.common.generic.UniqueList;

public abstract class UniqueListAdapter<T, V extends View> extends BaseAdapter {
	private Context context;
	private UniqueList<T> list;

	protected abstract Object getUniqueId(T object);

	protected abstract V newView(Context context);

	protected abstract void bindView(int index, V view, T object);

	protected UniqueListAdapter(Context context) {
		this.context = context;
		this.list = new UniqueList<T>() {
			@Override
			protected Object getUniqueId(T object) {
				return UniqueListAdapter.this.getUniqueId(object);
			}
		};
	}

	public Context getContext() {
		return context;
	}

	protected V convertView(Context context, View convertView) {
		// isTheSameView returns true by default, so any non-null recycled view is reused and cast;
		// overriding it to return false for a view makes newView run instead.
		if (convertView == null || !isTheSameView(convertView)) {
			return newView(context);
		} else {
			return (V) convertView;
		}
	}

	protected boolean isTheSameView(View view) {
		return true;
	}

	public UniqueList<T> getList() {
		return list;
	}

	public void clear() {
		if (list != null) {
			list.clear();
		}

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		// Positions outside 0 to size minus one give null instead of an exception; e.g. position 5
		// in a list of 5 returns null.
		return position >= 0 && position < list.size() ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		V view = convertView(context, convertView);
		assert view != null;
		T object = getItem(position);
		assert object != null;
		bindView(position, view, object);
		return view;
	}
}
