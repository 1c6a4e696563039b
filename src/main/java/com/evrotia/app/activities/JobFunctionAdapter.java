/*
 * String list adapter that highlights the row at the activity's selectedIndex with a theme_blue
 * background and white text and draws every other row white with gray_dark text.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import java.util.List;

class JobFunctionAdapter extends ArrayAdapter<String> {

	final JobFunctionActivity activity;

	JobFunctionAdapter(JobFunctionActivity activity, Context context, int resource, List<String> data) {
		super(context, resource, data);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The resource given to the constructor must inflate a TextView, or this cast throws.
		final TextView textView = (TextView) super.getView(position, convertView, parent);
		if (position == activity.selectedIndex) {
			textView.setBackgroundColor(activity.getResources().getColor(R.color.theme_blue));
			textView.setTextColor(activity.getResources().getColor(R.color.white));
		} else {
			textView.setBackgroundColor(activity.getResources().getColor(R.color.white));
			textView.setTextColor(activity.getResources().getColor(R.color.gray_dark));
		}
		return textView;
	}
}
