/*
 * Lists a company's jobs page by page through ListFragment, requesting a URL built from the
 * keyword, the filter text, the update mode and the first usable token. When a response gives a
 * total of 100 or more, a filter box is shown that floats over the list and follows the header row
 * while scrolling; an empty header stub holds its place. Text typed in the box reloads the list.
 * Tapping a job marks it clicked and opens JobDetailActivity_ with its id and the company name.
 */
package com.evrotia.app.job;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.evrotia.app.R;
import com.evrotia.app.common.ListFragment;
import com.evrotia.app.common.NavTips;
import com.evrotia.app.common.adapter.JobAdapter;
import com.evrotia.app.common.adapter.TabAdapter;
import com.evrotia.app.common.generic.Callback1;
import com.evrotia.app.entities.Job;
import com.evrotia.app.network.AbstractAjaxLoader;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.search.JobsFilterHeader;
import com.evrotia.app.search.JobsFilterHeader_;
import com.evrotia.app.utils.JsonParser;
import com.evrotia.app.utils.UIHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class JobFragment extends ListFragment {
    private String keyword;

    private String companyName = "";

    /**
     * -1 means not captured yet; getTotalCount fills it from the adapter and keeps the first
     * positive value.
     */
    private int fixedTotalCount = -1;

    // 公司里最后一次请求里的subscribe值
    private Boolean subscribed = false;

    private boolean updateMode;

    private NavTips navTips;

    private String filterText;

    private JobsFilterHeader filterStub;

    private JobsFilterHeader filterView;

    /**
     * First usable token, kept so every later page and reload uses the same one even if token
     * changes.
     */
    private String fixedToken;


    public JobFragment() {
        reloadOnResume = false;
        forceReloadOnResumeOnce = true;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(2130968660, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stub is a list header that keeps room for the floating filterView; its first child
        // starts GONE, so it takes no space until showFilterView.
        filterStub = JobsFilterHeader_.build(getActivity());
        filterStub.setCanFocus(false);
        getListView().addHeaderView(filterStub);
        filterStub.getChildAt(0).setVisibility(View.GONE);

        this.filterView = (JobsFilterHeader) view.findViewById(R.id.jobsFilterHeader);
        filterView.setOnTextChangedListener(onFilterChanged);
    }

    @Override
    protected TabAdapter createNewAdapter(JSONObject json) throws JSONException {
        JobAdapter adapter = new JobAdapter(getActivity());
        // Taken from every response that builds a new adapter; a missing key gives false.
        subscribed = JsonParser.optBoolean(json, "subscribed", false);
        adapter.append(json);
        // 更新提示tips
        if (adapter.getCount() > 0) {
            // Uses adapter.getTotalCount() rather than getCount(): a total of 120 shows the
            // filter, 99 does not.
            boolean manyResults = adapter.getTotalCount() >= 100;
            if (manyResults) {
                showFilterView();
            }
            // Tips appear only while the fragment is visible to the user; NavTips.find is tried
            // again on each call until it returns non-null.
            if (getUserVisibleHint()) {
                if (navTips == null) {
                    navTips = NavTips.find(getActivity());
                }
                if (navTips != null) {
                    navTips.showCompanyHome();
                    // The auth-job tip depends only on the first item; manyResults is passed along
                    // to it.
                    if (adapter.getItem(0).isAuthorized()) {
                        navTips.showAuthJobTips(manyResults);
                    }
                }
            }
        }
        return adapter;
    }

    @Override
    protected AbstractAjaxLoader createAjaxLoader(AjaxLoader.Callback callback) {
        return AbstractAjaxLoader.createVolatileLoader(callback);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Object obj = parent.getAdapter().getItem(position);
        if (obj != null && (obj instanceof Job)) {
            // Set before opening the detail screen, so the next resume, when the user comes back,
            // skips its reload and the clicked mark stays.
            preventReloadOnResumeOnce = true;
            Job job = (Job) obj;
            job.setClicked();
            getAdapter().notifyDataSetChanged();
            // fromCompany is true only when the hosting activity is a CompanyActivity.
            new JobDetailActivity_.IntentBuilder_(getActivity()).jobId(job.getId())
                    .companyName(companyName).fromCompany(getActivity() instanceof CompanyActivity)
                    .start();
        }
    }

    private void showFilterView() {
        // Does nothing while filterView is visible; otherwise it also reveals the stub's
        // placeholder, installs the scroll listener and focuses the box.
        if (filterView.getVisibility() != View.VISIBLE) {
            filterView.setVisibility(View.VISIBLE);
            filterStub.getChildAt(0).setVisibility(View.VISIBLE);
            getListView().setOnScrollListener(scrollChangedListener);
            UIHelper.focusTo(filterView);
        }
    }

    private AbsListView.OnScrollListener scrollChangedListener = new AbsListView.OnScrollListener() {

        // Last applied top margin; starts at 0.
        private int lastY = 0;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Any scrolling hides the floating box; it can reappear only when the list comes to
            // rest.
            if (scrollState != SCROLL_STATE_IDLE) {
                filterView.setVisibility(View.GONE);
                return;
            }

            // Once the first visible position is past 1, the stub has scrolled away, so the box
            // stays hidden.
            if (view.getFirstVisiblePosition() > 1) {
                filterView.setVisibility(View.GONE);
                return;
            }

            filterView.setVisibility(View.VISIBLE);

            // The first visible row's top offset becomes filterView's top margin: a row scrolled
            // 30 px up has a top of -30, so the box moves up 30 px with it.
            View c = getListView().getChildAt(0); // this is the first
                                                  // visible row
            if (c != null) {
                int px = c.getTop();
                // Skips the layout request when the offset has not changed.
                if (lastY != px) {
                    lastY = px;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) filterView.getLayoutParams();
                    params.topMargin = lastY;
                    filterView.setLayoutParams(params);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
        }
    };

    private Callback1<String> onFilterChanged = new Callback1<String>() {

        @Override
        public void callback(String text) {

            // Null counts as empty. filterText starts null, so even the first empty callback
            // differs and reloads; after that, the same text again does nothing.
            if (text == null) {
                text = "";
            }
            // Mirrors the text into the stub so the header and the floating box show the same
            // filter.
            filterStub.setText(text);
            if (!text.equals(filterText)) {
                filterText = text;
                reload();
            }
        }
    };

    @Override
    protected String getUrl(int page) {
        // The string "null" is rejected as well as null; once captured, fixedToken is never
        // replaced.
        if (fixedToken == null && token != null && !token.equals("null")) {
            fixedToken = token;
        }
        return Urls.companyJobs(keyword, filterText, updateMode, fixedToken, page);
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setUpdateMode(boolean isUpdate) {
        updateMode = isUpdate;
    }

    public int getTotalCount() {
        // Caches the first positive total; while it is 0 or -1 the adapter is asked again, so an
        // empty early result is not kept.
        if (fixedTotalCount <= 0) {
            fixedTotalCount = getAdapter().getTotalCount();
        }
        return fixedTotalCount;
    }

    public Boolean getSubscribed() {
        return subscribed;
    }
}
