/*
 * Shows job search results either for an exact key and label pair (exactParams) or, when that is
 * null, for a fuzzy keyword (fuzzyParams). onResume and onModeChanged rebuild the adapter with a
 * signed sort value and request JSON. onJsonLoaded fills the adapter from recruitments or, when
 * that is empty, from alternative, then passes state indicators and flags to headerView. For this
 * reason setupHeader must run before any load.
 */
package com.evrotia.app.activities;

import android.util.Pair;
import android.view.View;
import android.widget.ListView;

import com.evrotia.app.activities.base.JsonRequestActivity;
import com.evrotia.app.activities.model.ItemState;
import com.evrotia.app.activities.model.LabeledValue;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.job.JobDetails;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.ui.action.LayoutMode;
import com.evrotia.app.ui.views.SalaryModeListener;
import com.evrotia.app.ui.views.SearchResultHeader;
import com.evrotia.app.ui.views.TitleBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecruitmentListActivity extends JsonRequestActivity implements
        SalaryModeListener {
    LabeledValue fuzzyParams;
    ItemState exactParams;
    /**
     * A value of zero means onResume follows the salary setting in the profile. Any other value
     * replaces sortMode on every onResume.
     */
    int forcedSortMode;

    ListView listView;
    TitleBarView titleBar;
    RecruitmentListAdapter adapter;
    /**
     * sortMode and sortType record the values the current adapter was built with, so onResume
     * reloads only when the layout mode or the profile salary has changed.
     */
    private int sortMode;
    private LayoutMode sortType;
    private SearchResultHeader headerView;

    void setupHeader() {
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);

        headerView = new SearchResultHeader(this, exactParams != null);
        headerView.setOnListModeChangedListener(this);

        if (exactParams != null) {
            headerView.noRecordView
                    .setText("暂无发现 “" + exactParams.key + "-" + exactParams.label
                            + "” 招聘信息");
            // Without a token the like button is left untouched. With a token it is either hidden
            // behind a bookmarked message or wired to send the bookmark request.
            if (exactParams.getToken() != null) {
                if (exactParams.isRemembered()) {
                    headerView.markTips.setText("您已收藏本职位，发现招聘信息后会通知您");
                    headerView.likeButton.setVisibility(View.GONE);
                } else {
                    headerView.likeButton.setOnClickListener(new BookmarkClickListener(this));
                }
            }
        } else {
            titleBar.setTitle(fuzzyParams.title);
        }

        // The header is added before reload ever calls setAdapter, which older ListView versions
        // require for header views.
        listView.addHeaderView(headerView);

        listView.setOnItemClickListener(new RecruitmentItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean needReload = false;
        // 检查列表显示模式
        if (sortType != LayoutMode.current(this)) {
            sortType = LayoutMode.current(this);
            needReload = true;
        }
        // 检查薪酬模式
        if (forcedSortMode == 0) {
            if (sortMode != BaoApplication.getComponent().profile.salary) {
                sortMode = BaoApplication.getComponent().profile.salary;
                needReload = true;
            }
        } else {
            // A forced mode never triggers a reload by itself and is only applied before a layout
            // change that might reload.
            sortMode = forcedSortMode;
        }
        if (needReload)
            reload();
    }

    @Override
    public void onModeChanged(LayoutMode mode) {
        sortType = mode;
        reload();
    }

    @Override
    public void reload() {
        // In DIFF layout the salary mode is passed unchanged and otherwise it is negated, so
        // salary 3 becomes -3. The signed value also goes into the search URL.
        adapter = new RecruitmentListAdapter(RecruitmentListActivity.this,
                sortType == LayoutMode.DIFF ? sortMode : -sortMode);
        listView.setAdapter(adapter);
        if (exactParams != null) {
            requestJson(ApiUrls.relativeSearchUrl(exactParams.key, exactParams.label,
                    adapter.sortMode));
        } else {
            requestJson(ApiUrls.searchResultUrl(fuzzyParams.value, adapter.sortMode));
        }
    }

    @Override
    protected void onJsonLoaded(JSONObject json) throws JSONException {
        boolean hasOwned = false;
        boolean hasApproximate = false;
        JSONArray items = json.optJSONArray("recruitments");
        // recruitments is used when it is non-empty. Only otherwise is alternative used, and
        // hasApproximate becomes true only if alternative has entries.
        if (items == null || items.length() == 0) {
            items = json.optJSONArray("alternative");
            if (items != null && items.length() > 0)
                hasApproximate = true;
        } else {
            hasOwned = true;
        }
        // Clearing first means a repeated load replaces the rows instead of appending to them.
        adapter.clear();
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JobDetails item = JobDetails.fromJson(items.getJSONObject(i));

                adapter.getItems().add(item);
            }
        }
        // The dividers that setupHeader switched off are turned on once at least one row exists.
        if (adapter.getItems().size() > 0) {
            listView.setHeaderDividersEnabled(true);
            listView.setFooterDividersEnabled(true);
        }
        adapter.notifyDataSetChanged();

        ArrayList<Pair<String, Boolean>> indicators = null;
        // Each states entry becomes its key paired with whether its value equals 1. indicators
        // stays null when states is absent.
        if (json.has("states")) {
            JSONObject map = json.getJSONObject("states");
            indicators = new ArrayList<>();
            Iterator<String> iterator = map.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                indicators.add(new Pair<>(key, map.getInt(key) == 1));
            }
            Collections.reverse(indicators);
        }
        // last flag: no exact search, or the exact search is already bookmarked
        headerView
                .setResults(indicators, hasOwned, hasApproximate,
                        exactParams == null
                                || exactParams.getToken() != null && exactParams
                                .isRemembered());
    }

    /**
     * Errors are ignored, which leaves the empty adapter that reload installed.
     */
    @Override
    protected void onRequestError(String s, int statusCode) {
    }
}
