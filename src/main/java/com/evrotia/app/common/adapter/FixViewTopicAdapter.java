/*
 * Adds TopicListAdapter loading and clearing to FixViewAdapter by forwarding both calls to the
 * wrapped adapter, which the constructor only accepts as a TopicListAdapter.
 */
package com.evrotia.app.common.adapter;

import android.view.View;

import com.evrotia.app.topics.TopicListAdapter;

import org.json.JSONObject;

public class FixViewTopicAdapter extends FixViewAdapter implements TopicListAdapter {

	public FixViewTopicAdapter(TopicListAdapter adapter, View view, int index) {
		super(adapter, view, index );
	}

	 @Override
	 public boolean completeLoading(JSONObject json) {
		 return ((TopicListAdapter)adapter).completeLoading(json);
	 }

	@Override
	public void clear() {
		((TopicListAdapter)adapter).clear();
	}
}
