/*
 * Item adapter for the title picker. A click records RESULT_OK and the clicked text on the
 * activity, then calls finish, which reads both fields to build the result. Empty text is passed
 * as is.
 */
package com.evrotia.app.activities;

import android.app.Activity;
import android.content.Context;

import com.evrotia.app.ui.components.ItemAdapter;

import java.util.List;

class TitleListAdapter extends ItemAdapter {
    final SelectTitleActivity activity;

    TitleListAdapter(SelectTitleActivity activity, Context context, List<?> items) {
        super(context, items);
        this.activity = activity;
    }

    @Override
    protected void onItemClicked(String text) {
        activity.resultCode = Activity.RESULT_OK;
        activity.selectedTitle = text;

        activity.finish();
    }
}
