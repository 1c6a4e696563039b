/*
 * Handles the keyboard search action for SearchTabsActivity. It hides the keyboard, then runs a
 * forced search, so text the input method is still composing does not block the search.
 */
package com.evrotia.app.activities;

import android.widget.TextView;

import com.evrotia.app.utils.DeviceUtils;
import com.evrotia.app.utils.EditorActionCallback;

class SearchEditorActionListener implements EditorActionCallback
{
  final SearchTabsActivity outer;

  SearchEditorActionListener(SearchTabsActivity outer)
  {
    this.outer = outer;
  }

  @Override
  public void onEditorAction(TextView v, int actionId)
  {
    DeviceUtils.hideKeyboardForActivity(outer);
    outer.search(true);
  }
}
