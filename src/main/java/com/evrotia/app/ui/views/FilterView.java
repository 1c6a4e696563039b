/*
 * Frame layout around an EditText filter box. attachListeners adds a FilterTextWatcher and applies
 * canFocus, and it needs editText to be assigned first.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.evrotia.app.utils.ItemCallback;

public class FilterView extends FrameLayout {

	EditText editText;
	View clearButton;

	/**
	 * Kept even while editText is null, so a setCanFocus call made before attachListeners still
	 * takes effect when update runs there.
	 */
	boolean canFocus = true;
	ItemCallback textChangedListener;

	public FilterView(Context context) {
		super(context);
	}

	public FilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void update() {
		editText.setFocusable(canFocus);
	}

	void attachListeners() {
		editText.addTextChangedListener(new FilterTextWatcher(this));
		update();
	}

	/**
	 * Needs editText to be assigned. Unlike setText, it does not check for null.
	 */
	public String getText() {
		return editText.getText().toString();
	}

	public void setCanFocus(boolean canFocus) {
		this.canFocus = canFocus;
		if (editText != null) {
			update();
		}
	}

	public void setOnTextChangedListener(ItemCallback callback) {
		textChangedListener = callback;
	}

	/**
	 * Silently ignored while editText is null.
	 */
	public void setText(String text) {
		if (editText != null) {
			editText.setText(text);
		}
	}
}
