/*
 * Hosts one pull-to-refresh recruitment list inside a fragment and runs its paging. loaderId picks
 * which adapter serves as the Loader; the view forwards clicks, lifecycle events and network
 * results to it, and the loader reports back through setLoadComplete and hideMoreButton. Page 1
 * comes from reload, triggered by a pull, by the loader or by callers; later pages come from the
 * more button in the footer. One isLoading flag keeps at most one reload or load-more in flight,
 * and a shared refreshTime ties all pages of one reload to the same timestamp.
 */
package com.evrotia.app.recruitment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evrotia.app.common.BaseFragment;
import com.evrotia.app.common.LoadingView;
import com.evrotia.app.common.MoreButton;
import com.evrotia.app.common.MoreButton_;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.common.Reloadable;
import com.evrotia.app.common.generic.Callback1;
import com.evrotia.app.network.JsonLoader;
import com.evrotia.app.utils.LifeCycleEventListener;
import com.evrotia.app.utils.ScrollTop;

import java.util.Date;

import org.json.JSONObject;

public class RecruitmentListView
        extends BaseFragment
        implements Reloadable {

    /**
     * Must be 1, 2 or 3 before the loader is first requested; any other value makes getLoader
     * throw.
     */
    int loaderId;
    ViewGroup topHeaderBox;
    PullToRefreshListView listView;
    /**
     * 点击更多按钮
     */
    private MoreButton moreButton;
    LoadingView loadingProgressbar;
    TextView errorTips;

    private Date refreshTime;
    /**
     * Page last requested; showLoading and hideLoading read it to choose which indicator to use.
     */
    int page = 1;
    private boolean isLoading = false;
    private boolean initialized;
    private Loader _loader;
    /**
     * Creates the adapter on first use and keeps it, so changing loaderId afterwards has no
     * effect.
     */
    protected Loader getLoader() {
        if (_loader == null) {
            if (loaderId == 1) {
                _loader = new RecommendRecruitmentAdapter(getActivity(), this);
            }
            else if (loaderId == 2) {
                _loader = new LatestRecruitmentAdapter(getActivity(), this);
            }
            else if (loaderId == 3) {
                _loader = new NearbyRecruitmentAdapter(getActivity(), this);
            }
            else {
                throw new IllegalArgumentException("loaderId");
            }
        }
        return _loader;
    }

    /**
     * Must run before any load, since it creates the more button that the loading and paging
     * methods use.
     */
    void afterViews() {
        page = 1;
        Context c = listView.getContext();
        moreButton = MoreButton_.build(c);
        // 初始化“查看更多”按钮
        hideMoreButton();
        hideLoading();
        listView.setShowIndicator(false);
        ListView lv = listView.getRefreshableView();
        // The footer is added before setAdapter, which older ListView versions require.
        lv.addFooterView(moreButton);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                    int position, long id) {
                getLoader().onItemClick(adapterView, view, position, id);
            }
        });
        BaseAdapter adapter = getLoader().getAdapter();
        lv.setAdapter(adapter);
        // With the adapter still empty, this makes the more button gone.
        updateButtonState(false);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        errorTips.setText(getLoader().getEmptyListTips());
        initialized = true;
    }

    private void updateButtonState(boolean hasMore) {
        // Three states: more pages show the button, a complete non-empty list hides it, and an
        // empty list removes it from the layout.
        if (hasMore) {
            moreButton.show();
        }
        else if (getLoader().getAdapter().getCount() > 0) {
            moreButton.hide();
        }
        else {
            moreButton.gone();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void addTopView(View view, ViewGroup.LayoutParams layoutParams) {
        topHeaderBox.addView(view, layoutParams);
    }

    private void loadMore() {
        if (!isLoading) {
            isLoading = true;
            // The page is advanced before the request and rolled back on failure, so after page 3
            // fails the next tap asks for page 3 again.
            load(++page, new Callback1<Boolean>() {
                @Override
                public void callback(Boolean ajaxSucceeded) {
                    if (!ajaxSucceeded) {
                        page--;
                    }
                    isLoading = false;
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getLoader().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getLoader().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getLoader().onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        getLoader().onStart();
    }

    private void clear() {
        getLoader().clear();
    }

    protected void load(int page,
            final Callback1<Boolean> callback) {
        getLoader().loadPage(page, callback);
    }

    public void doRequest(final int page,
            final Callback1<Boolean> callback) {
        // The page parameter, not the field, goes into the URL and to the loader; the callback
        // runs after the indicator is hidden, on success and failure alike.
        JsonLoader.ajax(listView.getContext(), getLoader().getUrl(refreshTime,
                page), new JsonLoader.JsonListener() {

            @Override
            protected void beforeAjax() {
                showLoading();
            }

            @Override
            protected void afterAjax(boolean ajaxSucceeded) {
                hideLoading();
                if (callback != null) {
                    callback.callback(ajaxSucceeded);
                }
            }

            @Override
            protected void ajaxSuccess(JSONObject response) {
                // Expects this fragment to sit inside a parent fragment whose view hosts the
                // bad-network notice.
                NetworkAccessor.hideBadNetwork(RecruitmentListView.this.getActivity(),
                        RecruitmentListView.this.getParentFragment().getView());
                getLoader().ajaxSuccess(page, response);
            }

            @Override
            protected void ajaxFailure(int statusCode,
                    JSONObject errorResponse) {
                getLoader().ajaxFailure(page, statusCode, errorResponse);
                NetworkAccessor.showBadNetwork(RecruitmentListView.this.getActivity(),
                        RecruitmentListView.this.getParentFragment().getView());
            }
        });
    }

    private void showLoading() {
        // Later pages show progress on the more button; the first page shows the full indicator
        // unless the pull header already shows one.
        if (page > 1) {
            moreButton.showLoading();
        }
        else if (!listView.isRefreshing()) {
            loadingProgressbar.show();
        }
    }

    private void hideLoading() {
        // The flag is true only in the case where showLoading used the full indicator.
        loadingProgressbar.hide(page <= 1 && !listView.isRefreshing());
        moreButton.hideLoading();
    }

    public void setLoadComplete(int size, boolean hasMore) {
        updateButtonState(hasMore);
        // Size is the whole list's size, so the tip appears only when nothing at all is listed.
        if (size == 0) {
            errorTips.setVisibility(View.VISIBLE);
        }
        else {
            errorTips.setVisibility(View.GONE);
        }
        listView.onRefreshComplete();
    }

    /**
     * 隐藏“查看更多”按钮
     */
    public void hideMoreButton() {
        // INVISIBLE keeps the footer's space, unlike gone in updateButtonState.
        moreButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void reload() {
        // Ignored while any load is running, including a load-more.
        if (!isLoading) {
            isLoading = true;
            clear();
            moreButton.gone();
            // A new refresh time for this reload; later pages reuse it.
            refreshTime = new Date();
            // 网络加载
            // 加载时显示loading
            page = 1;
            load(1, new Callback1<Boolean>() {
                @Override
                public void callback(Boolean ajaxSucceeded) {
                    // Unlike loadMore, no rollback is needed: page stays 1 whether or not the
                    // request succeeded.
                    isLoading = false;
                }
            });
        }
    }

    public void scrollTop() {
        ScrollTop.scrollTop(listView);
    }

    /**
     * Contract between this view and its adapter: the view asks for URLs and the adapter, and
     * hands back each page's result by page number.
     */
    public static interface Loader
            extends LifeCycleEventListener {
        void loadPage(int page, Callback1<Boolean> callback);
        void ajaxSuccess(int page, JSONObject response);
        void ajaxFailure(int page, int statusCode, JSONObject errorResponse);
        String getEmptyListTips();
        String getUrl(Date refreshTime, int page);
        BaseAdapter getAdapter();
        void clear();
        void onSelected();

        void onItemClick(AdapterView<?> adapterView, View view, int position, long id);
    }
}
