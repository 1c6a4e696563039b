/*
 * Shows the user's subscribed topics, two per row, and pages through them locally. reload requests
 * the whole list once. onAjaxSuccess parses the items, pushes each topic into TopicStore, and
 * groups them into pairs in fullList. It then shows page 1. The footer button calls loadLocal for
 * the next page, which copies up to 10 more pairs from fullList into the adapter without a new
 * request. fullList and currentPage are the state shared by onAjaxSuccess and loadLocal. The
 * adapter's list is only appended to, never cleared here.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.evrotia.app.R;
import com.evrotia.app.common.AjaxBaseActivity;
import com.evrotia.app.common.MoreButton;
import com.evrotia.app.common.MoreButton_;
import com.evrotia.app.common.TitleBar;
import com.evrotia.app.common.adapter.UniqueListAdapter;
import com.evrotia.app.common.generic.Converter;
import com.evrotia.app.common.generic.Func2;
import com.evrotia.app.common.generic.Pack2;
import com.evrotia.app.common.generic.UniqueList;
import com.evrotia.app.network.Urls;
import com.evrotia.app.prefs.TopicPref_;
import com.evrotia.app.topics.SubscribedTopic;
import com.evrotia.app.topics.SubscribedTopicItem;
import com.evrotia.app.topics.SubscribedTopicItem_;
import com.evrotia.app.topics.TopicStore;
import com.evrotia.app.utils.TimeUtils;
import com.evrotia.app.widgets.components.TwoViewRow;
import com.evrotia.app.widgets.components.TwoViewRow_;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONArray;
import org.json.JSONObject;

@EActivity(R.layout.subscribed_topics_layout)
public class SubscribedTopicsActivity extends AjaxBaseActivity {
	@ViewById(R.id.listview)
	ListView listView;

	@ViewById(R.id.view_empty_tips)
	View emptyTips;

	@ViewById(R.id.titlebar)
	TitleBar titlebar;

	@Pref
	TopicPref_ pref;

	private SubscribedTopicsAdapter adapter;

	private MoreButton moreButton;

	/**
	 * One entry per displayed row: the left and right topic. The right one is null when the topic
	 * count is odd.
	 */
	private List<Pack2<SubscribedTopic, SubscribedTopic>> fullList = new ArrayList<Pack2<SubscribedTopic, SubscribedTopic>>();
	/** 当前页，从 1 开始计数 */
	private int currentPage = 1;

	@AfterViews
	void afterViews() {
		// Stores the time of each entry into this screen in preferences as a formatted timestamp.
		pref.lastSubscribedEnterTime().put(TimeUtils.formatYMDHMS(new Date()));

		titlebar.setScrollTopListener(listView);

		// The footer is added before setAdapter, which older ListView versions require.
		moreButton = MoreButton_.build(this);
		listView.addFooterView(moreButton);
		adapter = new SubscribedTopicsAdapter(this);
		listView.setAdapter(adapter);

		moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Paging reads from the already downloaded fullList and sends no request.
				loadLocal(currentPage + 1);
			}
		});
		// Stays hidden until loadLocal finds rows beyond the current page.
		moreButton.gone();
		emptyTips.setVisibility(View.GONE);

		reload();
	}

	@Override
	protected void onAjaxSuccess(JSONObject json) {
		// A fresh response always restarts from page 1 and rebuilds fullList from scratch.
		currentPage = 1;
		JSONArray array = json.optJSONArray("items");
		fullList.clear();
		if (array != null) {
			List<SubscribedTopic> subscribedTopics = Converter.convertAndSkipNull(array, new Func2<JSONObject, Integer, SubscribedTopic>() {
				@Override
				public SubscribedTopic invoke(JSONObject json, Integer i) {
					// A topic that fails to parse becomes null through orNull().
					return (SubscribedTopic) SubscribedTopic.parse(json).orNull();
				}
			});

			// Walks the list two at a time. For 5 topics this builds the pairs (0,1), (2,3) and
			// (4,null), which gives 3 rows.
			for (int i = 0, size = subscribedTopics.size(); i < size; i += 2) {
				SubscribedTopic subscribedTopicItem = subscribedTopics.get(i);
				// Both topics of a pair update the shared TopicStore before display, so other
				// screens see the latest topic data.
				TopicStore.getInstance().update(subscribedTopicItem.getTopic());
				SubscribedTopic subscribedTopicItem2 = null;
				if (i + 1 < size) {
					subscribedTopicItem2 = subscribedTopics.get(i + 1);
					TopicStore.getInstance().update(subscribedTopicItem2.getTopic());
				}
				fullList.add(new Pack2<SubscribedTopic, SubscribedTopic>(subscribedTopicItem, subscribedTopicItem2));
			}
		}
		loadLocal(1);
	}

	/**
	 * Pages count rows (pairs), 10 per page. With 23 pairs, page 2 copies indices 10 to 19; to =
	 * 20 < 23, so the button shows. Page 3 copies 20 to 22; to = 30, so the button hides.
	 */
	void loadLocal(int page) {
		this.currentPage = page;
		int from = (page - 1) * 10;
		int to = page * 10;

		// Appends to the adapter's existing list, so earlier pages stay visible below the new
		// ones.
		UniqueList<Pack2<SubscribedTopic, SubscribedTopic>> target = adapter.getList();
		for (int i = from, size = fullList.size(); i < to && i < size; i++) {
			target.add(fullList.get(i));
		}
		adapter.notifyDataSetChanged();

		// The empty hint depends on the whole downloaded list, not on how many rows have been
		// copied so far.
		if (fullList.size() > 0) {
			emptyTips.setVisibility(View.GONE);
		} else {
			emptyTips.setVisibility(View.VISIBLE);
		}

		boolean hasMore = fullList.size() > to;
		if (hasMore) {
			moreButton.show();
		} else {
			moreButton.gone();
		}
	}

	@Override
	public void reload() {
		ajax(Urls.subscribedTopics());
	}

	private static class SubscribedTopicsAdapter extends UniqueListAdapter<Pack2<SubscribedTopic, SubscribedTopic>, TwoViewRow> {
		public SubscribedTopicsAdapter(Context context) {
			super(context);
		}

		@Override
		protected Object getUniqueId(Pack2<SubscribedTopic, SubscribedTopic> object) {
			return null;
		}

		@Override
		protected void bindView(final int position, TwoViewRow view, Pack2<SubscribedTopic, SubscribedTopic> data) {
			SubscribedTopicItem item1 = null;
			if (data.getParam1() != null) {
				item1 = SubscribedTopicItem_.build(getContext());
				SubscribedTopic subscribedTopic1 = data.getParam1();
				item1.bind(subscribedTopic1);
			}
			view.setLeftView(item1);

			SubscribedTopicItem item2 = null;
			if (data.getParam2() != null) {
				item2 = SubscribedTopicItem_.build(getContext());
				SubscribedTopic subscribedTopic2 = data.getParam2();
				item2.bind(subscribedTopic2);
			}
			view.setRightView(item2);
		}

		@Override
		protected TwoViewRow newView(Context context) {
			return TwoViewRow_.build(context);
		}
	}
}
