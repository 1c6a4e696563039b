/*
 * Shows Job records parsed from the "list" JSON array as JobItem rows, keyed by job id, with a
 * flag that gives bound rows a set background.
 */
package com.evrotia.app.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.entities.Job;
import com.evrotia.app.job.JobItem;
import com.evrotia.app.job.JobItem_;

import org.json.JSONException;
import org.json.JSONObject;

public class JobAdapter extends TabAdapter<Job> {
	private boolean clicked;
	
	public JobAdapter(Context context) throws JSONException {
		super(context, "list");
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		JobItem item;
		if (convertView == null) {
			item = JobItem_.build(context);
		} else {
			// A recycled row view is cast to JobItem, because this getView only returns JobItem
			// views.
			item = (JobItem) convertView;
		}
		item.bind(getItem(position));
		// The background resource is applied only while clicked is true, to every row bound during
		// that time.
		if (clicked) {
			item.setBackgroundResource(2130838001);
		}
		return item;
	}

	@Override
	public Object getUniqueId(Job job) {
		return job.getId();
	}

	@Override
	public Job create(JSONObject json) throws JSONException {
		return new Job(json);
	}
	
	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}
}
