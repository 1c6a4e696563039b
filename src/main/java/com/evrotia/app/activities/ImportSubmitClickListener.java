/*
 * Forwards a click to submit on the ImportResumeActivity_ passed in at construction.
 */
package com.evrotia.app.activities;

import android.view.View;

class ImportSubmitClickListener implements View.OnClickListener {

    final ImportResumeActivity_ activity;

    ImportSubmitClickListener(ImportResumeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submit();
    }
}
