/*
 * TextView that acts as a spinner for years of work: a click or gaining focus opens a SimpleDialog
 * holding a YearPickerView, and losing focus or detaching from the window closes it. The value is
 * -1 while a hint is shown. Otherwise it holds what was passed to setValue, which also shows that
 * year's label in a darker color. In edit mode no dialog is built.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.dialog.ExprInputView;
import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.ui.dialog.YearPickerView;
import com.evrotia.app.utils.FinishCallback;

public class ExprSpinner extends TextView {

	private SimpleDialog optionDialog;
	YearPickerView optionPicker;

	FinishCallback acceptListener;
	/**
	 * -1 means no selection; both hint setters reset it to -1.
	 */
	private int value = -1;

	public ExprSpinner(Context context) {
		super(context);
		setupDialog();
	}

	public ExprSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupDialog();
	}

	public ExprSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupDialog();
	}

	private void setTextWithColor(CharSequence text, int color) {
		setText(text);
		setTextColor(color);
	}

	private void setupDialog() {
		// Skipped in the layout editor, where optionDialog and optionPicker stay null.
		if (!isInEditMode()) {
			optionPicker = ExprInputView.create(getContext());
			optionDialog = new SimpleDialog(getContext());
			optionDialog.setTitleText("请选择您的工龄");
			int height = getResources().getDimensionPixelSize(R.dimen.dialog_expr_list_height);
			optionDialog.setContentBody(optionPicker, height);
			optionPicker.setValue(-1);
			optionDialog.setAcceptCallback(new SpinnerCommitAction(this));
			setOnClickListener(new SpinnerClickListener(this));
			resetHint();
		}

	}

	final void showDialog() {
		if (!optionDialog.isShowing()) {
			optionDialog.show();
			// Restores the last chosen value only when one exists; with -1 the picker keeps its
			// current value, which setupDialog first sets to -1.
			if (value >= 0) {
				optionPicker.setValue(value);
			}
		}
	}

	public void setHint(String hint) {
		setTextWithColor(hint, getResources().getColor(R.color.gray));
		value = -1;
	}

	public void setErrorHint(String hint) {
		setTextWithColor(hint, getResources().getColor(R.color.editor_bad_hint));
		value = -1;
	}

	public int getValue() {
		return value;
	}

	public void resetHint() {
		setHint("选择工作年限");
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The null check covers edit mode, where no dialog was created; dismissing here keeps a
		// dialog from staying open for a view that is no longer attached.
		if (optionDialog != null && optionDialog.isShowing()) {
			optionDialog.dismiss();
		}
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		if (gainFocus) {
			showDialog();
		} else {
			if (optionDialog.isShowing()) {
				optionDialog.dismiss();
			}
		}
	}

	@Override
	public boolean performClick() {
		showDialog();
		return true;
	}

	public void setAcceptListener(FinishCallback acceptListener) {
		this.acceptListener = acceptListener;
	}

	public void setValue(int value) {
		setTextWithColor(YearPickerView.getYearLabel(value),
				getResources().getColor(R.color.gray_dark));
		this.value = value;
	}
}
