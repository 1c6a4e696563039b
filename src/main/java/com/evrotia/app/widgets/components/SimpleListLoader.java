/*
 * Pages a JSON list from a server into a ListView. A footer button loads the next page, and an
 * optional view appears when the first page comes back empty. Subclasses give the URL for each
 * page number and fill the adapter in parseList; reload starts at page 1 and loadNext asks for
 * page + 1. Requests go through AjaxLoader with this object as callback: beforeAjax and afterAjax
 * switch isLoading and the activity's loading indicator, while onAjaxSuccess and onAjaxFailure set
 * the tips and the button. setup must run before any load, since it adds the footer and sets the
 * adapter.
 */
package com.evrotia.app.widgets.components;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evrotia.app.common.MoreButton;
import com.evrotia.app.common.MoreButton_;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.common.Reloadable;
import com.evrotia.app.network.AjaxLoader;

import org.json.JSONObject;

/**
 * 加载一个极其简单的 JSON 列表
 * 
 * <p>
 * 1 个"获取数据"的 URL <br>
 * 1 个"下一页"的标志
 * </p>
 * 
 */
public abstract class SimpleListLoader implements Reloadable, AjaxLoader.Callback {

    protected final ListView listView;

    /**
     * Page number of the latest request. It stays 0 until the first load, and reload's load(1)
     * sets it to 1.
     */
    protected int page;

    /**
     * Set by beforeAjax and cleared by afterAjax. While it is true, load drops new requests.
     */
    protected boolean isLoading;

    private View emptyTips;

    private View moreButton;

    public SimpleListLoader(ListView listView) {
        this.listView = listView;
    }

    /**
     * The footer is created and added before the adapter is set, because older ListView versions
     * accept footers only before setAdapter.
     */
    public void setup(ListAdapter adapter, View emptyTips) {
        beforeSetAdapter();
        listView.setAdapter(adapter);
        this.emptyTips = emptyTips;
        hideEmptyTips();
    }

    /**
     * 解析列表内容
     * <p>
     * 返回值表示是否有数据、能否加载下一页
     * </p>
     * 
     * @param json 服务端返回的 JSONObject
     * @return 是否有下一页的数据
     */
    protected boolean parseList(JSONObject json) {
        // The default only reads the "next" flag, which is false when absent. Subclasses override
        // this to also put the rows into the adapter.
        return json.optBoolean("next");
    }

    protected void beforeSetAdapter() {
        moreButton = createMoreButton();
        if (moreButton != null) {
            listView.addFooterView(moreButton);
            // The footer starts hidden and appears only after a page reports more data.
            hideMoreButton();
        }
    }

    protected View createMoreButton() {
        MoreButton button = MoreButton_.build(listView.getContext());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays hidden while the next page loads; onAjaxSuccess shows it again
                // only if there is more, and onAjaxFailure shows it again to allow a retry.
                hideMoreButton();
                loadNext();
            }
        });
        return button;
    }

    protected boolean isListEmpty() {
        ListAdapter adapter = listView.getAdapter();
        // With no adapter set yet this returns false, so the empty tips stay hidden.
        return adapter != null && adapter.getCount() == 0;
    }

    @Override
    public void onAjaxSuccess(JSONObject json) {
        // parseList runs first so that the adapter count checked below already includes the new
        // rows.
        boolean hasMore = parseList(json);
        // Empty tips are shown only for page 1, because an empty later page leaves earlier rows on
        // screen. For example, page 1 with zero rows shows the tips, while page 3 with zero rows
        // only hides the button when next is false.
        if (page == 1 && isListEmpty()) {
            showEmptyTips();
        } else {
            hideEmptyTips();
        }

        if (hasMore) {
            showMoreButton();
        } else {
            hideMoreButton();
        }
    }

    @Override
    public void onAjaxFailure(int statusCode, JSONObject json, String errorMessage) {
        // A failed later page rolls the page back, so the button retries the same page: if page 3
        // fails, page becomes 2 and the next loadNext asks for 3 again. A failed first page
        // changes nothing.
        if (page > 1) {
            page--;
            showMoreButton();
        }
    }

    @Override
    public void reload() {
        // clear resets page to 1 before loading; subclasses can extend clear to empty their own
        // data as well.
        clear();
        load(1);
    }

    public void loadNext() {
        load(page + 1);
    }

    protected void clear() {
        page = 1;
    }

    protected void load(int page) {
        // A request made while another is running is dropped, and page is left unchanged.
        if (isLoading) {
            return;
        }
        // page is stored before the request so the callbacks can tell which page answered.
        this.page = page;
        String url = getUrl(page);
        AjaxLoader.from(listView.getContext()).get(listView.getContext(), url, this);
    }

    protected abstract String getUrl(int page);

    protected void showEmptyTips() {
        if (emptyTips != null) {
            emptyTips.setVisibility(View.VISIBLE);
        }
    }

    protected void hideEmptyTips() {
        if (emptyTips != null) {
            emptyTips.setVisibility(View.GONE);
        }
    }

    protected void showMoreButton() {
        if (moreButton != null) {
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    protected void hideMoreButton() {
        if (moreButton != null) {
            // INVISIBLE rather than GONE keeps the footer's space in the list.
            moreButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeAjax() {
        isLoading = true;
        showLoading();
    }

    protected void showLoading() {
        // The loading indicator needs an Activity. With any other context, loading shows no
        // indicator.
        if (listView.getContext() instanceof Activity) {
            NetworkAccessor.showLoading((Activity) listView.getContext());
        }
    }

    @Override
    public void afterAjax(AjaxLoader.AjaxTask task) {
        isLoading = false;
        hideLoading();
    }

    protected void hideLoading() {
        if (listView.getContext() instanceof Activity) {
            NetworkAccessor.hideLoading((Activity) listView.getContext());
        }
    }

}
