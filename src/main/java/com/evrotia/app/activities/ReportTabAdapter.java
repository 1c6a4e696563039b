/*
 * Builds report rows for the list in ReportTabActivity. Each JSONObject becomes a
 * ReportTabListItemView_ filled through bindData and laid out at full width with wrapped height.
 */
package com.evrotia.app.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.action.JsonItemAdapter;
import com.evrotia.app.ui.views.LinkBannerView;
import com.evrotia.app.ui.views.ReportTabListItemView_;

import org.json.JSONObject;

class ReportTabAdapter extends JsonItemAdapter {
    /**
     * The owning activity provides the resources used for margins and the context used for new
     * rows.
     */
    final ReportTabActivity activity;

    ReportTabAdapter(ReportTabActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ViewGroup.LayoutParams createLayoutParams(int position) {
        return createLayoutParams3(position);
    }

    protected LinearLayout.LayoutParams createLayoutParams3(int position) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every row after the first gets a top margin of home_tab_space_width, so space appears
        // between rows but not above the first row.
        if (position > 0)
            params.topMargin = activity.getResources().getDimensionPixelOffset(
                    R.dimen.home_tab_space_width);
        return params;
    }

    @Override
    protected View createItemView(int position, Object item) {
        return createTabView(position, (JSONObject) item);
    }

    protected View createTabView(int position, JSONObject data) {
        LinkBannerView v;
        v = ReportTabListItemView_.create(activity);
        v.bindData(data);
        return v;
    }
}
