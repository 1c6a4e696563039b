/*
 * Turns each string of a JSON array into a TextView row for ProgressListActivity. createItemView
 * casts the item to String and inflates my_progress_item, and every row is given the same
 * full-width, wrap-height layout params.
 */
package com.evrotia.app.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.utils.JsonStringAdapter;

class ProgressItemAdapter extends JsonStringAdapter {

    LinearLayout.LayoutParams layoutParams;
    LayoutInflater inflater;
    ProgressListActivity activity;

    ProgressItemAdapter(ProgressListActivity activity) {
        this.activity = activity;
        // One params object is built once here and returned for every position, so all rows share
        // it.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        inflater = LayoutInflater.from(activity);
    }

    @Override
    protected View createItemView(int position, Object item) {
        // Items must be strings; any other type fails this cast.
        return createItemTextView(position, (String) item);
    }

    protected View createItemTextView(int position, String item) {
        // Inflating against progressContainer with attachToRoot false resolves the item's layout
        // attributes for that parent without adding the view here.
        TextView textView = (TextView) inflater
                .inflate(R.layout.my_progress_item, activity.progressContainer, false);
        textView.setText(item);
        return textView;
    }

    @Override
    protected ViewGroup.LayoutParams createLayoutParams(int position) {
        return layoutParams;
    }
}
