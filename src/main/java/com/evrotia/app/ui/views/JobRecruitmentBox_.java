/*
 * Subclass of SearchResultsView that inflates widget_job_detail_recruitment, binds the
 * more-recruitment tip and the results container, and gives the tip a JobRecruitmentClickListener.
 * Its only constructor takes an AttributeSet. The first onFinishInflate inflates the layout and
 * fires this instance's notifier, so onViewChanged runs before the superclass onFinishInflate.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JobRecruitmentBox_ extends SearchResultsView
		implements HasViews, OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public JobRecruitmentBox_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initNotifier();
	}

	private void initNotifier() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		alternativeTip = (TextView) hasViews.findViewById(R.id.moreRecruitmentButton);
		resultsContainer = (LinearLayout) hasViews.findViewById(R.id.listView);

		// The listener is attached only when the layout contains the tip id; a missing id leaves
		// the field null and the tip without click handling.
		if (alternativeTip != null) {
			alternativeTip.setOnClickListener(new JobRecruitmentClickListener(this));
		}
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.widget_job_detail_recruitment, this);
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

}
