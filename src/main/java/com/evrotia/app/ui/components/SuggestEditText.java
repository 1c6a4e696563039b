/*
 * Auto-complete field whose suggestion drop-down is sized to fit the visible window below the
 * field. The size is recomputed whenever the drop-down is shown or the soft keyboard appears or
 * hides. Adapters are installed only through initAdapter or setSuggestTitle, and the keyboard
 * listener is registered while the view is attached to an Activity.
 */
package com.evrotia.app.ui.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.KeyboardListener;
import com.evrotia.app.ui.views.KeyboardWatcher;
import com.evrotia.app.utils.LifecycleCallback;

public class SuggestEditText extends AutoCompleteTextView implements KeyboardListener {

  private SuggestAdapter2 adapter;

  public SuggestEditText(Context context) {
    super(context);
    init(context);
  }

  public SuggestEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    // Skipped in edit mode; -1 dp is converted to pixels and rounded, which moves the drop-down up
    // by that amount.
    if (!isInEditMode()) {
      setDropDownVerticalOffset(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
              -1,
              context
                      .getResources()
                      .getDisplayMetrics())));
      setDropDownBackgroundResource(R.drawable.suggest_dropdown_bg);
    }

  }

  private void updateDropDownSize() {
    final DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
    final int[] location = new int[2];
    final int height = getMeasuredHeight();
    getLocationInWindow(location);
    final int left = location[0];
    // The width mirrors the left margin on both sides: a 1080 px screen with the field at x = 40
    // gives 1000 px.
    setDropDownWidth(metrics.widthPixels - (left * 2));

    final Rect rect = new Rect();
    getWindowVisibleDisplayFrame(rect);
    // rect.top + rect.height() is the visible frame's bottom. For example, bottom 1200, field
    // height 100, field y 300 and x 40 give 1200 - 100 - 300 - 40 = 760 px.
    setDropDownHeight(rect.top + rect.height() - height - location[1] - left);
  }

  @Override
  public void onKeyboardHidden() {
    // Showing the drop-down again recomputes its size, through showDropDown, for the new visible
    // area.
    if (isPopupShowing()) {
      showDropDown();
    }
  }

  public String getTextId() {
    // Needs an adapter from initAdapter or setSuggestTitle; otherwise adapter is null.
    return adapter.getSidForName(getText().toString());
  }

  public void initAdapter() {
    adapter = new SingleFieldSuggestAdapter(this, getContext(), "results");

    super.setAdapter(adapter);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    if (getContext() instanceof Activity) {
      KeyboardWatcher.addKeyboardListener((Activity) getContext(), this);
    }

    updateDropDownSize();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (getContext() instanceof Activity) {
      KeyboardWatcher.removeKeyboardListener((Activity) getContext(), this);
    }
  }

  @Override
  public void onKeyboardShown(View view) {
    if (isPopupShowing()) {
      showDropDown();
    }
  }

  @Override
  public void setAdapter(ListAdapter adapter) {
    // Throws for every caller; initAdapter and setSuggestTitle install their adapters through
    // super.setAdapter instead.
    throw new IllegalStateException("don't call setAdapter(), use setSuggestTitle() or setSuggestCompany() instead");
  }

  public void setStateWatcher(LifecycleCallback watcher) {
    adapter.setStateWatcher(watcher);
  }

  public void setSuggestTitle(SuggestEditText companyEdit) {
    adapter = new TwoFieldSuggestAdapter(this, getContext(), "results", companyEdit);
    super.setAdapter(adapter);
  }

  @Override
  public void showDropDown() {
    updateDropDownSize();
    super.showDropDown();
  }
}
