/*
 * JsonItemAdapter subclass that fills a SearchResultsView's results container with recruitment
 * rows. Each JSON object becomes a RecruitmentListItemView bound to parsed JobDetails with a click
 * listener, and a line layout is added before each item.
 */
package com.evrotia.app.ui.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobDetails;
import com.evrotia.app.ui.action.JsonItemAdapter;
import com.evrotia.app.ui.action.LayoutMode;

import org.json.JSONObject;

class RecruitmentRowRenderer extends JsonItemAdapter {

	final SearchResultsView owner;

	private LayoutInflater inflater;
	/**
	 * -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The same instance is returned for
	 * every row.
	 */
	private LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
			-1, -2);

	RecruitmentRowRenderer(SearchResultsView owner) {
		this.owner = owner;
		this.inflater = LayoutInflater.from(owner.getContext());
	}

	@Override
	protected void onBeforeAddItem(ViewGroup container, int position) {
		addRecruitmentLine((LinearLayout) container, position);
	}

	protected void addRecruitmentLine(LinearLayout container, int position) {
		// Any position of 0 or more gets a line, and a negative position adds nothing.
		if (position >= 0) {
			container.addView(inflater.inflate(R.layout.job_detail_recruitment_line,
					container, false));
		}
	}

	@Override
	protected View createItemView(int position, Object object) {
		return createRecruitmentView(position, (JSONObject) object);
	}

	protected View createRecruitmentView(int position, JSONObject jsonObject) {
		// Inflated against resultsContainer for its layout params but not attached to it.
		RecruitmentListItemView view = (RecruitmentListItemView) inflater
				.inflate(R.layout.recruitment_list_item,
						owner.resultsContainer, false);
		// In DIFF layout mode the row gets the profile salary as its reference, and otherwise 0.
		if (LayoutMode.current(owner.getContext()) == LayoutMode.DIFF) {
			view.referenceSalary = BaoApplication.getComponent().profile.salary;
		} else {
			view.referenceSalary = 0;
		}

		JobDetails recruitment = JobDetails.fromJson(jsonObject);
		view.bindRecruitment(recruitment);

		view.setOnClickListener(new RecruitmentClickListener2(this,
				recruitment));
		return view;
	}

	@Override
	protected ViewGroup.LayoutParams createLayoutParams(int position) {
		return rowLayoutParams;
	}
}
