/*
 * Suggests companies for one text field. The request URL is built from the field's current text
 * rather than from the filter constraint.
 */
package com.evrotia.app.ui.components;

import android.content.Context;

import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.utils.DeviceUtils;

class SingleFieldSuggestAdapter extends SuggestAdapter2 {

  final SuggestEditText textField;

  SingleFieldSuggestAdapter(SuggestEditText textField, Context context, String listKey) {
    super(context, listKey);
    this.textField = textField;
  }

  @Override
  protected String buildUrl(CharSequence constraint) {
    return ApiUrls.companySuggestUrl(textField.getText().toString());
  }

  @Override
  protected boolean shouldFilter(CharSequence value) {
    // Beyond the two-character minimum, filtering is skipped while DeviceUtils reports composing
    // text in the field.
    return super.shouldFilter(value)
      && !DeviceUtils.hasComposingText(textField.getText());
  }
}
