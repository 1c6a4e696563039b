/*
 * Loads the main report list, binds the first report into the banner view, and fills listContainer
 * with the remaining reports through ReportTabAdapter. setupView hides emptyView and starts the
 * first load.
 */
package com.evrotia.app.activities;

import android.view.View;
import android.widget.LinearLayout;

import com.evrotia.app.activities.base.JsonRequestActivity;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.ui.action.JsonItemAdapter;
import com.evrotia.app.ui.views.LinkBannerView;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportTabActivity extends JsonRequestActivity {
    /**
     * The adapter is created with this activity because it reads resources from it and creates
     * item views with it.
     */
    private JsonItemAdapter adapter = new ReportTabAdapter(this);

    LinearLayout listContainer;
    View emptyView;
    View sectionView;
    LinkBannerView tabItemView;

    void setupView() {
        emptyView.setVisibility(View.GONE);
        reload();
    }

    @Override
    public void reload() {
        requestJson(ApiUrls.mainReportUrl());
    }

    @Override
    protected void onJsonLoaded(JSONObject json) {
        JSONArray hotReports = json.optJSONArray("list");
        // The banner is bound only when the list has entries, and otherwise it keeps the data it
        // already had.
        if (hotReports != null && hotReports.length() > 0)
            tabItemView.bindData(hotReports.optJSONObject(0));

        // the first report is shown in the banner, the rest in the list
        adapter.fillViewsFrom(listContainer, hotReports, 1);
        if (listContainer.getChildCount() > 0) {
            sectionView.setVisibility(View.VISIBLE);
        } else {
            sectionView.setVisibility(View.GONE);
        }

        // emptyView is shown after every load, whatever the response held.
        emptyView.setVisibility(View.VISIBLE);
    }
}
