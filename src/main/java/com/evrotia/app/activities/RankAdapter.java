/*
 * List adapter for the ranking screen. fetchData requests the ranking for the activity's current
 * city and title, and RankLoadCallback appends the returned array. Each JSON item is then bound to
 * a RankItemView by wrapping it in a RankedJob.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.adapters.JsonArrayAdapter;
import com.evrotia.app.job.RankedJob;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.ui.views.RankItemInflatedView;
import com.evrotia.app.ui.views.RankItemView;
import com.evrotia.app.utils.ExceptionUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RankAdapter extends JsonArrayAdapter {
    final RankListActivity activity;

    public RankAdapter(RankListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void fetchData(Context context) {
        // The default title set in RankListActivity.initView is replaced by "_" before the URL is
        // built; any other title is sent unchanged.
        AjaxLoader.get(context, activity, activity,
                ApiUrls.rankingUrl(activity.cityName, "不限职位".equals(activity.titleName) ? "_" : activity.titleName),
                new RankLoadCallback(this));
    }

    protected RankItemView createView(Context context, ViewGroup parent) {
        return RankItemInflatedView.create(context);
    }

    @Override
    protected void bindItemView(int position, View view, Object item) {
        bindItem(position, (RankItemView) view, (JSONObject) item);
    }

    protected void bindItem(int position, RankItemView view, JSONObject item) {
        try {
            // If RankedJob cannot parse the item, the error is only logged and this row is left
            // unbound, while the rest of the list still binds.
            view.bind(new RankedJob(item));
        } catch (JSONException e) {
            ExceptionUtil.printException(e);
        }
    }

    @Override
    protected View newView(Context context, ViewGroup parent) {
        return createView(context, parent);
    }
}
