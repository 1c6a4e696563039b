/*
 * Wraps another adapter and, while switched on, inserts one given view at a fixed position and
 * shifts later rows down by one. Change notices from the wrapped adapter are passed on to this
 * adapter's own observers. showFixView and hideFixView toggle the extra row and refresh the list.
 */
package com.evrotia.app.common.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

/**
 * 在适配器里固定添加一个固定的视图
 */
public class FixViewAdapter extends BaseAdapter {
	
	protected Adapter adapter;
	
	private View view = null;
	private int index = 0;
	private int id = -1;
	private Object item = null;
	private boolean showFixView = false;
	
	public FixViewAdapter(Adapter adapter, View view, int index){
		this.adapter = adapter;
		this.view = view;
		this.index = index;
		
		// Forwarding keeps lists bound to this wrapper in step when the wrapped adapter changes on
		// its own.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				notifyDataSetChanged();
			}
			@Override
			public void onInvalidated() {
				super.onInvalidated();
				notifyDataSetInvalidated();
			}
		});
	}
	
	public void showFixView() {
		showFixView = true;
		notifyDataSetChanged();
	}
	
	public void hideFixView() {
		showFixView = false;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = adapter.getCount();
		// The extra row is only counted when the wrapped list reaches index; e.g. index 2 with 5
		// wrapped rows gives 6, but with 1 wrapped row the count stays 1.
		if ( showFixView && count >= index ) {
			count ++;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		if (showFixView) {
			// Positions after the fixed row map back one place; with index 2, position 3 reads
			// wrapped position 2.
			if ( position > index ) {
				return adapter.getItem(position-1);
			} else if ( position == index ) {
				return item;
			}
		}
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		if (showFixView) {
			if ( position > index ) {
				return adapter.getItemId(position-1);
			} else if ( position == index ) {
				return id;
			}
		}
		return adapter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The fixed view is dropped here so it is never handed to the wrapped adapter as a
		// recycled row.
		if ( convertView == view ) {
			convertView = null;
		}
		if (showFixView) {
			if ( position > index ) {
				return adapter.getView(position-1, convertView, parent);
			} else if ( position == index ) {
				return view;
			}
		}
		
		return adapter.getView(position, convertView, parent);
	}
}
