/*
 * Suggests job titles from the title field's text, narrowed by the company field's id when a
 * company field is present.
 */
package com.evrotia.app.ui.components;

import android.content.Context;

import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.utils.DeviceUtils;

class TwoFieldSuggestAdapter extends SuggestAdapter2 {

  final SuggestEditText companyInput;

  final SuggestEditText titleInput;

  TwoFieldSuggestAdapter(SuggestEditText titleInput, Context context, String listKey,
      SuggestEditText companyInput) {
    super(context, listKey);
    this.titleInput = titleInput;
    this.companyInput = companyInput;
  }

  @Override
  protected String buildUrl(CharSequence constraint) {
    // Without a company field, the id passed on is null.
    String companyId = companyInput == null ? null : companyInput.getTextId();
    return ApiUrls.titleSuggestUrl(titleInput.getText().toString(), companyId);
  }

  @Override
  protected boolean shouldFilter(CharSequence value) {
    // Only composing text in the title field can hold back filtering.
    return super.shouldFilter(value)
      && !DeviceUtils.hasComposingText(titleInput.getText());
  }
}
