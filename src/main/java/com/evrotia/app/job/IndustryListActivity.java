/*
 * Shows every industry as a wrapped row of tags. afterViews hides the content and calls reload,
 * which requests the industry list through the AjaxBaseActivity base. On success, each entry of
 * the "list" array becomes one tag view in the FlowLayout, and the content is revealed.
 */
package com.evrotia.app.job;

import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.R;
import com.evrotia.app.common.AjaxBaseActivity;
import com.evrotia.app.common.JsonListBuilder;
import com.evrotia.app.home.tabs.IndustryTabListItem;
import com.evrotia.app.home.tabs.IndustryTabListItem_;
import com.evrotia.app.network.Urls;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;
import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.industry_list_activity)
public class IndustryListActivity extends AjaxBaseActivity {

    @ViewById
    FlowLayout listView;

    @ViewById
    View pageContent;

    @DimensionPixelSizeRes(R.dimen.home_tab_space_width)
    int home_tab_space_width;

    @DimensionPixelSizeRes(R.dimen.home_tab_default_item_height)
    int home_tab_default_item_height;

    /**
     * Builds one tag per JSON entry. Each tag is as wide as its content and has a fixed height,
     * with the same spacing dimension used for both its top and left margins, so tags sit apart
     * both within and between rows.
     */
    private JsonListBuilder<FlowLayout> listBuilder = new JsonListBuilder<FlowLayout>() {
        @Override
        protected View buildItemView(int index, JSONObject data) {
            // The builder of the tag class creates it with its layout inflated, so bind can fill
            // it right away.
            IndustryTabListItem itemView = IndustryTabListItem_.build(IndustryListActivity.this);
            itemView.bind(data);
            return itemView;
        }

        @Override
        protected FlowLayout.LayoutParams generateItemLayoutParams(int index) {
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, home_tab_default_item_height);
            lp.topMargin = home_tab_space_width;
            lp.leftMargin = home_tab_space_width;
            return lp;
        }
    };

    @AfterViews
    void afterViews() {
        // Kept hidden until the first successful load, so an empty grid never shows.
        pageContent.setVisibility(View.GONE);
        reload();
    }

    @Override
    protected void onAjaxSuccess(JSONObject json) throws JSONException {
        JSONArray list = json.optJSONArray("list");
        listBuilder.bind(listView, list, 0);
        // Revealed only after the tags are in place, so a failed request leaves the page hidden.
        pageContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void reload() {
        ajax(Urls.industryList());
    }
}
