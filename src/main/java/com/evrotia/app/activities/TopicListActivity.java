/*
 * Shows the user's subscribed topics and pages them locally. onJsonLoaded parses the whole items
 * array, caches every topic and groups the topics into pairs. loadPage appends pages of those
 * pairs to the adapter, and a load-more footer stays visible while more pairs remain. Opening the
 * list records the entry time in prefs, and pausing resets the unread comment count.
 */
package com.evrotia.app.activities;

import android.view.View;
import android.widget.ListView;

import com.evrotia.app.activities.base.JsonRequestActivity;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.core.TopicCache;
import com.evrotia.app.job.Subscription;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.prefs.SessionPrefs;
import com.evrotia.app.prefs.TopicPrefs;
import com.evrotia.app.ui.views.LoadMoreButton;
import com.evrotia.app.ui.views.TitleBarView;
import com.evrotia.app.utils.DateFormatUtils;
import com.evrotia.app.utils.JsonArrayUtils;
import com.evrotia.app.utils.KeyedList;
import com.evrotia.app.utils.PairHolder;
import com.evrotia.app.utils.Refreshable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists topics two per row, ten rows per page.
 */
public class TopicListActivity extends JsonRequestActivity implements Refreshable {
    TitleBarView topicHeader;
    ListView listView;
    View emptyView;
    TopicPrefs session;
    private LoadMoreButton loadMoreView;
    private TopicPairAdapter adapter;
    /**
     * Holds every pair from the last response; the adapter holds only the pages shown so far.
     */
    private List items = new ArrayList();
    /**
     * The last page appended; NextPageClickListener loads the next one.
     */
    int currentPage = 1;

    /**
     * Appends page p's slice of items without clearing the adapter, so pages must be loaded in
     * order starting at 1 after a clear. Example: with 25 pairs, page 2 adds indexes 10 to 19, and
     * the footer stays because 25 > 20. Page 3 adds indexes 20 to 24 and hides the footer.
     */
    void loadPage(int p) {
        this.currentPage = p;
        final int pageEnd = p * 10;
        KeyedList currentItems = adapter.getItems();
        final int listSize = items.size();
        for (int i = (p - 1) * 10; i < pageEnd && i < listSize; i++) {
            currentItems.add(items.get(i));
        }
        adapter.notifyDataSetChanged();
        final int originalSize = items.size();
        // The empty view appears only when the response held no pairs at all.
        if (originalSize > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        boolean hasMore = items.size() > pageEnd;
        loadMoreView.setVisibility(hasMore ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onJsonLoaded(JSONObject json) {
        // Both lists are cleared and the page is reset, so a reload starts again at page 1.
        this.currentPage = 1;
        JSONArray items = json.optJSONArray("items");
        this.items.clear();
        adapter.getItems().clear();
        if (items != null) {
            List mapped = JsonArrayUtils.map(items, new TopicJsonMapper(this));
            int len = mapped.size();
            // Example: five parsed topics give the pairs (0,1), (2,3) and (4,null), so an odd
            // count leaves the last row's right side null.
            for (int i = 0; i < len; i += 2) {
                Subscription a = (Subscription) mapped.get(i);
                TopicCache.getInstance().updateTopic(a.getItem());
                Subscription b = null;
                if (i + 1 < len) {
                    b = (Subscription) mapped.get(i + 1);
                    TopicCache.getInstance().updateTopic(b.getItem());
                }
                this.items.add(new PairHolder(a, b));
            }
        }
        loadPage(1);
    }

    void setupViews() {
        // Records the time the list was opened, formatted by DateFormatUtils.
        session.getLastSubscribedEnterTime().put(DateFormatUtils.formatDateTime(new Date()));
        topicHeader.setScrollTopListener(this);
        loadMoreView = new LoadMoreButton(this);
        // The footer is added before the adapter is set, and the false flag makes it unselectable.
        listView.addFooterView(loadMoreView, null, false);
        adapter = new TopicPairAdapter(this);
        listView.setAdapter(adapter);
        loadMoreView.setOnClickListener(new NextPageClickListener(this));
        loadMoreView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        reload();
    }

    @Override
    public void refresh() {
        listView.setSelection(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the list resets the unread comment count in both the in-memory profile and the
        // session prefs.
        BaoApplication.getComponent().profile.commentCount = 0;
        new SessionPrefs(getApplicationContext()).getUnreadComments().put(0);
    }

    @Override
    public void reload() {
        requestJson(ApiUrls.subscribedCommentUrl());
    }
}
