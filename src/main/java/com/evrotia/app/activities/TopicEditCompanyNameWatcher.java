/*
 * When an edit to the company name inserts no characters, puts back the default company-name hint
 * in gray, replacing the colored prompt the submit listener sets for a name that is too short.
 */
package com.evrotia.app.activities;

import com.evrotia.app.utils.TextWatcherAdapter;

class TopicEditCompanyNameWatcher extends TextWatcherAdapter {
    final TopicEditActivity activity;

    TopicEditCompanyNameWatcher(TopicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (count == 0) {
            activity.companyInput.setHint("填写公司名称");
            activity.companyInput.setHintTextColor(activity.grayColor);
        }
    }
}
