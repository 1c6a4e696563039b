package com.evrotia.app.ui.views.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import java.util.List;

/**
 * Sorted city rows. The first city of each index letter shows the letter above it. A tap on a
 * city name goes to the click listener with the name's TextView.
 */
public class CityAdapter extends BaseAdapter {
	private final Context context;
	private List list;
	private final View.OnClickListener clickListener;

	public CityAdapter(Context context, List list, View.OnClickListener clickListener) {
		this.context = context;
		this.list = list;
		this.clickListener = clickListener;
	}

	/**
	 * Shows the given list instead of the current one.
	 */
	public void updateList(List list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Position of the first city whose index letter starts with section, or -1 when there is none.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String letter = ((CityItem) list.get(i)).sortLetter;
			if (letter.length() > 0 && letter.charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.city_sort_list_item, parent, false);
		}
		TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
		TextView cityName = (TextView) convertView.findViewById(R.id.cityName);

		CityItem city = (CityItem) list.get(position);
		// The letter is shown only above the first city that has it.
		if (position == getPositionForSection(city.sortLetter.charAt(0))) {
			catalog.setVisibility(View.VISIBLE);
			catalog.setText(city.sortLetter);
		} else {
			catalog.setVisibility(View.GONE);
		}
		cityName.setText(city.name);
		cityName.setOnClickListener(clickListener);
		return convertView;
	}
}
