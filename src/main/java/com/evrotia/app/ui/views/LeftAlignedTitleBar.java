/*
 * Linear-layout title bar with a title, a menu button and a left view. Its view fields and text
 * sizes are not assigned in this class and must be set before use. Setting new title text resizes
 * the title by its line count and shows it.
 */
package com.evrotia.app.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.utils.ViewUtils;

public class LeftAlignedTitleBar extends LinearLayout {

	TextView titleText;
	public View menuButton;
	View leftView;
	int largeTextSize;
	int smallTextSize;

	public LeftAlignedTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The cast requires the context to be an Activity, or it throws.
	 */
	void closeActivity() {
		((Activity) getContext()).finish();
	}

	void hideTitle() {
		titleText.setVisibility(View.INVISIBLE);
	}

	void applyTitleStyle() {
		// A line count of one or less uses largeTextSize, and more lines use smallTextSize. Both
		// are pixel sizes.
		if (titleText.getLineCount() <= 1) {
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
		} else {
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
		}
		titleText.setVisibility(View.VISIBLE);
	}

	public void setMenuBtnListener(OnClickListener listener) {
		menuButton.setOnClickListener(listener);
	}

	public void setScrollTopListener(View scrollTarget) {
		ViewUtils.setDoubleClickScrollTarget(titleText, scrollTarget);
	}

	public void setTitleText(CharSequence text) {
		// Equal text skips both the set and the restyle.
		if (!titleText.getText().equals(text)) {
			titleText.setText(text);
			applyTitleStyle();
		}
	}
}
