package com.evrotia.app.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

import com.evrotia.app.utils.DeviceUtils;

/**
 * Passes the filter text on at each change, except while an input method is still composing, so
 * partial input is not used as a filter.
 */
class FilterTextWatcher implements TextWatcher {

	final FilterView view;

	FilterTextWatcher(FilterView view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!DeviceUtils.hasComposingText(view.editText.getText()) && view.textChangedListener != null) {
			view.textChangedListener.accept(view.editText.getText().toString());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
