/*
 * Subclass of FilterView that inflates jobs_filter_header into itself, binds the clear button and
 * filter text field, then calls attachListeners. The create factory builds one in code and calls
 * onFinishInflate directly. That first call inflates the layout and fires this instance's
 * notifier, so onViewChanged runs before the superclass onFinishInflate.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JobsFilterHeader_ extends FilterView
		implements HasViews, OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public JobsFilterHeader_(Context context) {
		super(context);
		initNotifier();
	}

	public JobsFilterHeader_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initNotifier();
	}

	public JobsFilterHeader_(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initNotifier();
	}

	public static FilterView create(Context context) {
		JobsFilterHeader_ _filterHeader = new JobsFilterHeader_(context);
		_filterHeader.onFinishInflate();
		return _filterHeader;
	}

	private void initNotifier() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		clearButton = hasViews.findViewById(R.id.clear);
		editText = (EditText) hasViews.findViewById(R.id.filterText);
		// attachListeners comes after both assignments, so it sees the bound clear button and edit
		// text.
		attachListeners();
	}

	@Override
	public void onFinishInflate() {
		// Stops a second inflate when onFinishInflate is called by hand from create and then
		// called again.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.jobs_filter_header, this);
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

}
