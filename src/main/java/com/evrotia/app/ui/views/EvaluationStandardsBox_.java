/*
 * Subclass of BenefitCarousel that inflates evaluation_standards_box into itself, binds the
 * indicator and looping pager fields, then calls setupPreview. Constructors register this instance
 * on a private notifier. The first onFinishInflate inflates the layout and fires that notifier, so
 * onViewChanged runs before the superclass onFinishInflate.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.components.AutoLoopViewPager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.taptwo.android.widget.CircleFlowIndicator;

public final class EvaluationStandardsBox_ extends BenefitCarousel
		implements HasViews, OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public EvaluationStandardsBox_(Context context) {
		super(context);
		initNotifier();
	}

	public EvaluationStandardsBox_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initNotifier();
	}

	public EvaluationStandardsBox_(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initNotifier();
	}

	private void initNotifier() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		indicator = (CircleFlowIndicator) hasViews.findViewById(R.id.indicator);
		viewPager = (AutoLoopViewPager) hasViews.findViewById(R.id.loopViewPager);

		// setupPreview runs only after both fields are assigned here, so it sees the bound
		// indicator and pager; findViewById leaves a field null if the layout lacks that id.
		setupPreview();
	}

	@Override
	public void onFinishInflate() {
		// Guards against inflating and binding twice on repeated calls.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.evaluation_standards_box, this);
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}
}
