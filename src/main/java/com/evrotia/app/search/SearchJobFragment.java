/*
 * Job search screen built on SearchFragment hooks. It turns each JSON response into a
 * SearchJobAdapter and requests results from the jobs URL for the inherited keyword. A tapped row
 * is saved to search history and opens JobSearchActivity_. When nothing is found, the empty view
 * shows the keyword.
 */
package com.evrotia.app.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.evrotia.app.common.adapter.TabAdapter;
import com.evrotia.app.entities.SearchJob;
import com.evrotia.app.network.AbstractAjaxLoader;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索职位界面
 */
public class SearchJobFragment extends SearchFragment {

    @Override
    protected TabAdapter createNewAdapter(JSONObject json) throws JSONException {
        // Each call builds a new adapter that holds only the items appended from this response.
        TabAdapter adapter = new SearchJobAdapter(getActivity());
        adapter.append(json);
        return adapter;
    }

    @Override
    protected String getEmptyTips() {
        return "没有找到相关职位";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object selectedItem = parent.getAdapter().getItem(position);
        // A null item, or one that is not a SearchJob, falls through, so the click does nothing.
        if (selectedItem != null && selectedItem instanceof SearchJob) {
            SearchJob searchJob = (SearchJob) selectedItem;
            //保存历史记录
            SearchHistoryList.saveHistory(searchJob.getId(), searchJob.getName(), "职位");
            // 跳转到职位信息界面
            JobSearchActivity_.intent(getActivity()).titleId(searchJob.getId())
                    .titleName(searchJob.getName()).fr("search").start();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private class SearchJobAdapter extends TabAdapter<SearchJob> {

        public SearchJobAdapter(Context context) throws JSONException {
            super(context, "list");
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 搜索职位列表项
            SearchJobItem view;
            // Reuses the recycled row when one is offered. Otherwise SearchJobItem_.build gives a
            // row whose text views are already looked up, so bind can set them.
            if (convertView == null) {
                view = SearchJobItem_.build(context);
            } else {
                view = (SearchJobItem) convertView;
            }
            view.bind((SearchJob) getItem(position));
            return view;
        }

        @Override
        public Object getUniqueId(SearchJob item) {
            // The job id is the key TabAdapter uses to tell items apart.
            return item.getId();
        }

        @Override
        public SearchJob create(JSONObject json) throws JSONException {
            return new SearchJob(json);
        }
    }

    @Override
    protected AbstractAjaxLoader createAjaxLoader(AjaxLoader.Callback callback) {
        return AbstractAjaxLoader.createVolatileLoader(callback);
    }

    @Override
    protected String getUrl(int offset) {
        // A null keyword is sent as an empty string, so no keyword at offset 0 requests
        // Urls.jobs("", 0).
        String kw = keyword == null ? "" : keyword;
        return Urls.jobs(kw, offset);
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // Runs after the base empty view is shown, then sets the tips title to the current
        // keyword, which may be null.
        customEmptyTips.setTitleName(keyword);
    }
}
