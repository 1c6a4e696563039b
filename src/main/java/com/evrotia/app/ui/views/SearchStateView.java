/*
 * Grid cell showing a source name with a checked or unchecked icon; its icon and text fields are
 * filled in by InflatedSearchStateView.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public class SearchStateView extends FrameLayout {

    ImageView icon;
    TextView text;

    public SearchStateView(Context context) {
        super(context);
    }

    public void setItem(String name, Boolean success) {
        text.setText(name);
        // A null success value throws NullPointerException when unboxed here.
        icon.setImageResource(success ? R.drawable.recruitment_search_checked :
                R.drawable.recruitment_search_unchecked);
    }

}
