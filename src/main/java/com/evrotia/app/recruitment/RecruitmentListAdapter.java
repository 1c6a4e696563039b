/*
 * Backs the recruitment list: it turns each JSON page into Recruitment items, appends them to the
 * shared unique list, and tells the owning RecruitmentListView how many rows exist and whether
 * more pages remain. The list view drives it through the Loader contract: it asks for a URL per
 * page, hands back success or failure, and forwards clicks and lifecycle events. Subclasses supply
 * only the URL for a formatted refresh time and a page number. A failed request marks the list for
 * a full reload the next time it is selected, and the first resume triggers one reload.
 */
package com.evrotia.app.recruitment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.evrotia.app.common.adapter.UniqueListAdapter;
import com.evrotia.app.common.generic.UniqueList;
import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RecruitmentListAdapter
        extends UniqueListAdapter<Recruitment, RecruitmentListItemView>
        implements RecruitmentListView.Loader {

    protected final RecruitmentListView listView;
    /**
     * Starts true so the first onResume loads page 1; after that, resumes only redraw.
     */
    private boolean reloadOnResume = true;
    /**
     * Set by a failed request so that onSelected retries with a full reload.
     */
    private boolean reloadOnSelected = false;

    public RecruitmentListAdapter(Context context, RecruitmentListView listView) {
        super(context);
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is treated as a leading row, so item positions start at 1: a tap at position
        // 3 opens item 2.
        if (position <= 0) {
            return;
        }
        Recruitment item;
        try {
            item = getItem(position - 1);
            if (item == null) {
                return;
            }
        }
        catch (Throwable e) {
            // 点击头部或尾部时下标可能越界
            return;
        }
        // Opens the detail screen keyed only by the item's id.
        RecruitmentDetailActivity_.intent(getContext())
                                  .recruitmentId(item.getId()).start();
    }

    @Override
    public BaseAdapter getAdapter() {
        return this;
    }

    @Override
    public void clear() {
        // Also hides the more button so it does not stay visible over an emptied list.
        super.clear();
        listView.hideMoreButton();
    }

    @Override
    public String getUrl(Date refreshTime, int page) {
        // Every page of one reload shares the refresh time set in reload, so the formatted
        // timestamp stays the same while the page number grows.
        return getUrl(TimeUtils.formatYMDHMS(refreshTime), page);
    }

    @Override
    public void ajaxFailure(int page, int statusCode, JSONObject errorResponse) {
        // Rows already shown are kept; recovery waits for onSelected.
        reloadOnSelected = true;
    }

    @Override
    public void ajaxSuccess(int page, JSONObject response) {
        JSONArray jsonArray = null;
        boolean hasMore = false;
        // A null response still completes the load: nothing is appended and hasMore is false, so
        // the more button is not shown.
        if (response != null) {
            jsonArray = response.optJSONArray("result");
            hasMore = response.optBoolean("next");
        }
        List<Recruitment> list = convertList(jsonArray);
        append(list);
        // Reports the total size after appending, not this page's size, so the empty-list tip
        // shows only when the whole list is empty.
        listView.setLoadComplete(getList().size(), hasMore);
    }

    private void append(List<Recruitment> list) {
        UniqueList<Recruitment> data = getList();
        for (Recruitment d : list) {
            data.add(d);
        }
        notifyDataSetChanged();
    }

    private List<Recruitment> convertList(JSONArray jsonArray) {
        List<Recruitment> result = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0, size = jsonArray.length(); i < size; i ++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                Recruitment recruitment;
                try {
                    recruitment = Recruitment.parse(jsonObject);
                }
                catch (JSONException e) {
                    ErrorHandler.handle(e);
                    // A malformed entry is reported and skipped, so a page of 10 entries with one
                    // bad entry yields 9 items.
                    continue;
                }
                result.add(recruitment);
            }
        }
        return result;
    }

    @Override
    protected RecruitmentListItemView convertView(Context context, View convertView) {
        // A recycled view that is not a row view is passed on as null, so it is never bound as a
        // row.
        return super.convertView(context, (!(convertView instanceof RecruitmentListItemView))
                ? null
                : convertView);
    }

    @Override
    protected Object getUniqueId(Recruitment item) {
        // The id is the key the base adapter uses to tell items apart.
        return item.getId();
    }

    @Override
    protected void bindView(RecruitmentListItemView view, Recruitment item) {
        view.bind(item);
    }

    @Override
    protected RecruitmentListItemView newView(Context context) {
        return RecruitmentListItemView_.build(context);
    }

    protected abstract String getUrl(String refreshTimeStr, int page);

    @Override
    public void onSelected() {
        if (reloadOnSelected) {
            reloadOnSelected = false;
            listView.reload();
        }
    }

    @Override
    public void onResume() {
        if (reloadOnResume) {
            reloadOnResume = false;
            listView.reload();
        }
        // Redraws even when no reload happens, so rows reflect changes made while paused.
        notifyDataSetChanged();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
