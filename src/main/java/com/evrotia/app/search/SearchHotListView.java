/*
 * Loads the hot companies or hot jobs list from the server and shows it, one SearchHotItemView per
 * entry. The mode, set before loading, picks the URL, the JSON array key and the item factory. On
 * tap, it also decides whether a job or company search is saved to history and which screen opens.
 * A successful response replaces the adapter's contents, marks the view loaded and fires the
 * after-load callback. Failures leave the current list as it is.
 */
package com.evrotia.app.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.common.Reloadable;
import com.evrotia.app.common.adapter.UniqueListAdapter;
import com.evrotia.app.common.generic.Callback1;
import com.evrotia.app.job.CompanyActivity_;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.CalmAjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.utils.ErrorHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页面热招信息列表包含多个HotItem
 */
@EViewGroup(R.layout.company_job_search_hot_list_view)
public class SearchHotListView extends FrameLayout implements Reloadable{

    @ViewById
    ListView hotListView;
    private UniqueListAdapter<SearchHotItem, SearchHotItemView> adapter;
    /**
     * 0 until a mode is set, 1 for companies, 2 for jobs. The setters assert that no mode has been
     * set yet.
     */
    private int type = 0;
    private Callback1<SearchHotListView> afterAjaxCallback;

    public SearchHotListView(Context context) {
        super(context);
    }

    public SearchHotListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchHotListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCompanyList() {
        assert (type == 0);
        type = 1;
    }

    public void setJobList() {
        assert (type == 0);
        type = 2;
    }

    @AfterViews
    void afterViews() {
        // Skipped in the layout editor preview, so adapter stays null there.
        if (!isInEditMode()) {

            adapter = new UniqueListAdapter<SearchHotItem, SearchHotItemView>(getContext()) {
                @Override
                protected Object getUniqueId(SearchHotItem object) {
                    return object.id;
                }

                @Override
                protected void bindView(int position, SearchHotItemView view, SearchHotItem object) {
                    view.bind(object);
                    // The tag carries the item so the shared click listener can read it back.
                    view.setTag(object);
                    view.setOnClickListener(clickListener);
                }

                @Override
                protected SearchHotItemView newView(Context context) {
                    return SearchHotItemView_.build(getContext(), null);
                }
            };
            hotListView.setAdapter(adapter);
        }

    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(null != v){
                SearchHotItem item = (SearchHotItem) v.getTag();
                if(null != item) {

                    // The item is saved to history with the same type label that SearchHistoryList
                    // checks later, then the matching screen opens.
                    if(typeIsJob()) {
                        SearchHistoryList.saveHistory(item.id, item.name, "职位");
                        JobSearchActivity_.intent(getContext()).titleId(item.id).titleName(item.name).fr("search").start();
                    }else{
                        SearchHistoryList.saveHistory(item.id, item.name, "公司");
                        CompanyActivity_.intent(getContext()).companyId(item.id).companyName(item.name).updateMode(false).start();
                    }
                }
            }
        }
    };

    private String getUrl() {
        // A type of 0 is treated as the company list.
        return typeIsJob() ? Urls.hotJobs() : Urls.hotCompanies();
    }

    private boolean typeIsJob() {
        return type == 2;
    }

    public void reload() {
        // Needs afterViews to have run, because the success handler writes into adapter.
        loader.get(getContext(), getUrl());
    }

    private CalmAjaxLoader loader = new CalmAjaxLoader(new AjaxLoader.Callback() {

        @Override
        public void onAjaxSuccess(JSONObject json) {
            JSONArray hots = json.optJSONArray(typeIsJob() ? "hot_jobs" : "hot_companies");
            // Old entries are cleared before parsing, so the list holds only this response.
            adapter.getList().clear();

            // Notifying, marking loaded and firing the callback happen only when the array key is
            // present.
            if (hots != null) {
                try {
                    int size = hots.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject hotJson = hots.optJSONObject(i);
                        // Entries that are not objects are skipped.
                        if (null != hotJson) {
                            SearchHotItem item = typeIsJob() ? SearchHotItem.hotJob(hotJson) : SearchHotItem.hotCompany(hotJson);
                            adapter.getList().add(item);
                        }
                    }
                } catch (JSONException e) {
                    ErrorHandler.handle(e);
                }
                adapter.notifyDataSetChanged();
                isLoaded=true;

                if (afterAjaxCallback != null) {
                    afterAjaxCallback.callback(SearchHotListView.this);
                }
            }
        }

        @Override
        public void onAjaxFailure(int statusCode, JSONObject json, String errorMessage) {}

        @Override
        public void beforeAjax() {}

        @Override
        public void afterAjax(AjaxLoader.AjaxTask task) {}
    });

    public void setAfterAjaxCallback(Callback1<SearchHotListView> afterAjaxCallback) {
        this.afterAjaxCallback = afterAjaxCallback;
    }

    /**
     * Set on the first successful load that has the array present, and never reset.
     */
    private boolean isLoaded = false;
    public boolean isLoaded() {
        return isLoaded;
    }

}
