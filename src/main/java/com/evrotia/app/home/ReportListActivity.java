/*
 * Shows a list of reports loaded from the server. afterViews hides the page and calls reload,
 * which requests the report-list URL through the inherited ajax call. onAjaxSuccess then fills the
 * screen: the first entry of the response's list array goes to the recommendation view, and an
 * anonymous JsonListBuilder turns the remaining entries into bound item views inside the linear
 * list.
 */
package com.evrotia.app.home;

import android.view.View;
import android.widget.LinearLayout;

import com.evrotia.app.common.AjaxBaseActivity;
import com.evrotia.app.common.JsonListBuilder;
import com.evrotia.app.home.tabs.ReportTabListItemView;
import com.evrotia.app.home.tabs.ReportTabListItemView_;
import com.evrotia.app.network.Urls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportListActivity extends AjaxBaseActivity {
    LinearLayout listView;
    View pageContent;
    View vMoreReportLabel;
    ReportTabListItemView vRecommend;

    private JsonListBuilder<LinearLayout> listBuilder = new JsonListBuilder<LinearLayout>() {

        @Override
        protected View buildItemView(int position, JSONObject json) {
            ReportTabListItemView item = ReportTabListItemView_
                    .build(ReportListActivity.this);
            item.bind(json);
            return item;
        }

        @Override
        protected android.widget.LinearLayout.LayoutParams
                generateItemLayoutParams(int position) {
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Items past position 0 get the item_spacing top margin, so the gap falls between
            // items and never above the first one.
            if (position > 0) {
                params.topMargin = getResources().getDimensionPixelOffset(R.dimen.item_spacing);
            }
            return params;
        }
    };

    void afterViews() {
        pageContent.setVisibility(View.GONE);
        reload();
    }

    @Override
    protected void onAjaxSuccess(JSONObject json) throws JSONException {
        JSONArray array = json.optJSONArray("list");
        // A missing or empty list array leaves vRecommend showing whatever it was last bound to.
        if (array != null && array.length() > 0) {
            vRecommend.bind(array.optJSONObject(0));
        }
        // The first entry is shown as the recommendation, the rest go to the list
        listBuilder.bind(listView, array, 1);

        // The label for more reports is shown only when the list ends up with at least one child
        // view, and is hidden again on a later reload that yields none.
        if (listView.getChildCount() > 0) {
            vMoreReportLabel.setVisibility(View.VISIBLE);
        } else {
            vMoreReportLabel.setVisibility(View.GONE);
        }

        // The page hidden in afterViews is revealed only here, after a successful response.
        pageContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void reload() {
        ajax(Urls.reportList());
    }
}
