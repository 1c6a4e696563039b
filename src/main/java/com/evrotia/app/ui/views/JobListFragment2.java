/*
 * List fragment of jobs that builds request URLs from a keyword, filter text, restricted flag and
 * cached token, and reacts to each response. onViewCreated adds a FilterView header and hooks the
 * floating filterView to FilterTextListener, whose text changes set filterText and reload the
 * list. A response reporting 100 or more jobs shows the floating filter and attaches
 * FilterScrollListener. Responses may also show NavTips and are then passed to any outer listener.
 * Item clicks open job details.
 */
package com.evrotia.app.ui.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.evrotia.app.adapters.ItemListAdapter;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobRecord;
import com.evrotia.app.net.LoaderBuilder;
import com.evrotia.app.net.SingleLoaderBuilder;
import com.evrotia.app.net.SuccessListener;
import com.evrotia.app.utils.ItemCallback;

import org.json.JSONObject;

public class JobListFragment2 extends com.evrotia.app.fragments.BaseListFragment implements
		com.evrotia.app.fragments.ResponseListener {

	FilterView filterView;

	FilterView filterHeader;

	private com.evrotia.app.fragments.ResponseListener listener;
	private String keyword;
	String filterText;
	/**
	 * Passed as the company name when job details are opened, and empty by default.
	 */
	private String sourceTag = "";
	private boolean restricted;
	private String cachedToken;
	private int itemCount = -1;
	private String commentCount;
	private Boolean subscribed = false;
	private NavTips navTips;

	/**
	 * Attached to the list only by showFilter.
	 */
	private AbsListView.OnScrollListener scrollListener = new FilterScrollListener(this);

	private ItemCallback filterWatcher = new FilterTextListener(this);

	/**
	 * Acts only while filterView is not VISIBLE. It shows the floating filter and the header's
	 * first child, starts scroll tracking and requests focus.
	 */
	private void showFilter() {
		if (filterView.getVisibility() != View.VISIBLE) {
			filterView.setVisibility(View.VISIBLE);
			filterHeader.getChildAt(0).setVisibility(View.VISIBLE);
			getListView().setOnScrollListener(scrollListener);
			com.evrotia.app.utils.ViewUtils.requestFocusSafe(filterView);
		}
	}

	@Override
	protected com.evrotia.app.adapters.PagedListAdapter createAdapter(
			JSONObject json) {
		ItemListAdapter adapter = new com.evrotia.app.adapters.ItemListAdapter(
				getActivity());
		// Read from the same JSON the adapter is created for. A missing subscribed gives false,
		// and a missing comment_count gives optString's empty default.
		this.subscribed = com.evrotia.app.utils.JsonUtils.getBooleanOr(json,
				"subscribed", false);
		this.commentCount = json.optString("comment_count");
		return adapter;
	}

	public void setRestricted(boolean restricted) {
		this.restricted = restricted;
	}

	@Override
	protected LoaderBuilder createLoader(SuccessListener callback) {
		return new SingleLoaderBuilder(callback);
	}

	@Override
	public void setListener(com.evrotia.app.fragments.ResponseListener listener) {
		this.listener = listener;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setSourceTag(String sourceTag) {
		this.sourceTag = sourceTag;
	}

	/**
	 * Caches the adapter total once it is positive. A total of zero or less is read again on each
	 * call; for example, 0 before data arrives becomes 25 after the data loads.
	 */
	public int getItemCount() {
		if (this.itemCount <= 0) {
			this.itemCount = getAdapter().getTotalCount();
		}
		return this.itemCount;
	}

	@Override
	protected String buildUrl(int offset) {
		// The token is cached the first time it is non-null and not the literal text null, and
		// later token changes are ignored. Until then, null is passed.
		if (this.cachedToken == null) {
			if ((this.token != null) && !this.token.equals("null")) {
				this.cachedToken = this.token;
			}
		}
		return com.evrotia.app.net.ApiUrls.companyJobsUrl(this.keyword,
				this.filterText, restricted, this.cachedToken, offset);
	}

	public String getCommentCount() {
		return this.commentCount;
	}

	public Boolean getSubscribed() {
		return this.subscribed;
	}

	@Override
	public void onResponse(int code) {
		if (adapter.getTotalCount() > 0) {
			// For example, a total of 120 shows the filter and 99 does not.
			boolean manyJobs = adapter.getTotalCount() >= 100;
			if (manyJobs) {
				showFilter();
			}
			// Tips are shown only while the fragment is visible to the user. navTips is created
			// lazily and may stay null.
			if (getUserVisibleHint()) {
				if (navTips == null) {
					navTips = NavTips.fromActivity(getActivity());
				}
				if (navTips != null) {
					boolean topTipShown = navTips.showCompanyHomeTip(manyJobs);
					// The auth tip is tried only when the home tip was not shown and the first
					// item has payroll. This expects item 0 to be a JobRecord.
					if (!topTipShown && ((JobRecord) adapter.getItem(0)).hasPayroll()) {
						navTips.showAuthTip(manyJobs);
					}
				}
			}
		}
		// The outer listener receives every code, including responses with no items.
		if (listener != null) {
			listener.onResponse(code);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.job_list, container, false);

		return view;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		if ((item != null) && (item instanceof JobRecord)) {
			JobRecord jobRecord = (JobRecord) item;
			// Clears the updated mark and refreshes the adapter, so the row redraws without that
			// mark.
			jobRecord.clearUpdated();
			getAdapter().notifyDataSetChanged();
			new com.evrotia.app.activities.JobDetailIntentBuilder(
					getActivity()).withJobId(jobRecord.getId())
					.withCompanyName(this.sourceTag)
					.withFromCompany(getActivity() instanceof com.evrotia.app.activities.CompanyDetailActivity)
					.start();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The header cannot take focus, and its first child starts GONE until showFilter reveals
		// it.
		filterHeader = JobsFilterHeader_.create(getActivity());
		filterHeader.setCanFocus(false);
		getListView().addHeaderView(filterHeader);
		filterHeader.getChildAt(0).setVisibility(View.GONE);
		filterView = (FilterView) view.findViewById(R.id.filterView);
		filterView.setOnTextChangedListener(filterWatcher);
		// Registers this fragment with the base class so that onResponse runs. The setListener
		// override only stores the outer listener.
		super.setListener(this);

		this.needsReload = true;
	}

}
