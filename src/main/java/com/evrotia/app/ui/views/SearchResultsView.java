/*
 * Frame layout that shows recruitment search results loaded through a SingleLoaderBuilder with
 * SearchResultsCallback. showResults picks which array to render and whether to show the
 * alternative tip, and RecruitmentRowRenderer fills resultsContainer. The view is shown only when
 * fillViews returns true.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.activities.JobDetailContent;
import com.evrotia.app.net.SingleLoaderBuilder;
import com.evrotia.app.ui.action.JsonItemAdapter;
import com.evrotia.app.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultsView extends FrameLayout {
	LinearLayout resultsContainer;
	TextView alternativeTip;

	private JsonItemAdapter rowRenderer = new RecruitmentRowRenderer(this);
	private SingleLoaderBuilder dataSource = new SingleLoaderBuilder(
			new SearchResultsCallback(this));

	public SearchResultsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void setContentVisible(boolean visible) {
		setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void showResults(JSONObject response) {
		JSONArray results = JsonUtils.getArray(response, "results");
		int totalCount = JsonUtils
				.getIntOr(response, "results_count", Integer.valueOf(0))
				.intValue();
		// With no results, the alternative array is rendered instead. The tip shows only when that
		// array has more than 3 entries, so 4 shows it and 3 hides it. A missing alternative
		// passes null to fillViews.
		if (results.length() == 0) {
			JSONArray alternative = response.optJSONArray("alternative");
			if (alternative != null && alternative.length() > 3) {
				alternativeTip.setVisibility(View.VISIBLE);
			} else {
				alternativeTip.setVisibility(View.GONE);
			}
			setContentVisible(rowRenderer.fillViews(resultsContainer,
					alternative));
		} else if (totalCount <= 3) {
			alternativeTip.setVisibility(View.GONE);
			setContentVisible(rowRenderer.fillViews(resultsContainer, results));
		} else {
			alternativeTip.setVisibility(View.VISIBLE);
			setContentVisible(rowRenderer.fillViews(resultsContainer, results));
		}
	}

	void onMoreClicked() {
		// Does nothing unless the context is a JobDetailContent.
		if (getContext() instanceof JobDetailContent) {
			((JobDetailContent) getContext()).openSearchResult();
		}
	}

}
