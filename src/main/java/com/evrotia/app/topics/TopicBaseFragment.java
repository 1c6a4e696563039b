/*
 * Base class for pull-to-refresh topic lists that load pages from a URL the subclass provides into
 * an adapter the subclass provides. Loading waits until the fragment is both active and has its
 * view, so whichever of onViewCreated and setActive happens second starts the first reload. A full
 * reload fetches page 1 and replaces the list. The footer more-button fetches page + 1 and appends
 * it, and page advances only when that request succeeds.
 */
package com.evrotia.app.topics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evrotia.app.common.BaseFragment;
import com.evrotia.app.common.MoreButton;
import com.evrotia.app.common.MoreButton_;
import com.evrotia.app.common.Reloadable;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.utils.JsonParser;

import org.json.JSONObject;

abstract class TopicBaseFragment extends BaseFragment implements Reloadable {
    protected PullToRefreshListView listView;

    /**
     * The last page loaded successfully; the next more-button request asks for page + 1.
     */
    protected int page = 1;
    protected MoreButton moreButton;

    private boolean isActive = false;

    @SuppressLint("WrongViewCast")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (PullToRefreshListView) view.findViewById(2131427358);

        moreButton = MoreButton_.build(listView.getContext());
        hideMoreButton();
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a page request is already showing its loading state, so one
                // click yields one request.
                if (!moreButton.isShownLoading()) {
                    moreButton.showLoading();
                    AjaxLoader.get(getActivity(), TopicBaseFragment.this, TopicBaseFragment.this,
                            getUrl(page + 1),
                            new PageLoader(page + 1));
                }
            }
        });
        listView.setShowIndicator(false);
        listView.getRefreshableView().addFooterView(moreButton);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }
        });

        if (isActive) {
            reload();
        }
    }

    private void showMoreButton() {
        moreButton.show();
    }

    private void hideMoreButton() {
        moreButton.setVisibility(View.GONE);
    }

    public void setActive() {
        if (!isActive) {
            isActive = true;
            if (listView != null) {
                reload();
            }
        }
    }

    @Override
    public void reload() {
        if (page > 1) {
            moreButton.showLoading();
        } else if (listView.isRefreshing()) {

        }
        listView.setRefreshing(false);
        // Always asks for page 1; its PageLoader clears the adapter on success, so the list is
        // replaced rather than appended.
        AjaxLoader.get(getActivity(), this, this, getUrl(1), new PageLoader(1));
    }

    /**
     * Hook for subclasses, called after the adapter and the more-button have been updated for a
     * successful page.
     */
    protected void onAjaxSuccess(JSONObject json) {}

    protected abstract String getUrl(int page);

    protected abstract TopicListAdapter getListAdapter();

    private class PageLoader implements AjaxLoader.Callback {
        private final int loadingPageIndex;

        public PageLoader(int loadingPageIndex) {
            this.loadingPageIndex = loadingPageIndex;
        }

        @Override
        public void beforeAjax() {}

        @Override
        public void afterAjax(AjaxLoader.AjaxTask ajaxTask) {}

        @Override
        public void onAjaxSuccess(JSONObject json) {
            moreButton.hideLoading();
            // Set only on success, so a failed more-button request leaves page unchanged and the
            // same page is requested next time.
            page = loadingPageIndex;

            TopicListAdapter adapter = getListAdapter();
            if (loadingPageIndex < 2) {
                adapter.clear();
            }
            // When completed is true the more-button is shown. Page 5 returning items gives true,
            // page 6 always gives false, and an empty page gives false. A "next" field in the
            // response, when present, overrides this.
            boolean completed = !adapter.completeLoading(json)
                    && loadingPageIndex < 6;
            if (json.has("next")) {
                completed = JsonParser.optBoolean(json, "next", false);
            }
            if (completed) {
                showMoreButton();
            } else {
                hideMoreButton();
            }

            TopicBaseFragment.this.onAjaxSuccess(json);
            listView.onRefreshComplete();
        }

        @Override
        public void onAjaxFailure(int statusCode, JSONObject json, String errorMessage) {
            // On failure only the loading indicators stop; the list and page stay as they were.
            moreButton.hideLoading();
            listView.onRefreshComplete();
        }

    }

}
