/*
 * Fragment wrapper around one SearchHotListView. It picks company or job mode from the type
 * argument, loads the list once the views exist, and reports each completed load to the owner
 * through its own callback.
 */
package com.evrotia.app.search;

import com.evrotia.app.bgz.R;
import com.evrotia.app.common.BaseFragment;
import com.evrotia.app.common.Reloadable;
import com.evrotia.app.common.generic.Callback1;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索页面热招信息列表
 */
@EFragment(R.layout.company_job_search_hot_list_fragment)
public class SearchHotListFragment extends BaseFragment implements Reloadable{

    @ViewById
    SearchHotListView listView;

    @FragmentArg
    int type;

    private Callback1<SearchHotListFragment> afterAjaxCallback;

    @AfterViews
    void afterViews() {
        // Only type 1 selects companies; any other value, including an unset 0, selects jobs.
        if (type == 1) {
            listView.setCompanyList();
        } else {
            listView.setJobList();
        }

        // The view's callback is wrapped so owners receive the fragment, not the view.
        // setAfterAjaxCallback must be called before a load completes, since the wrapper calls it
        // without a null check.
        listView.setAfterAjaxCallback(new Callback1<SearchHotListView>() {
            @Override
            public void callback(SearchHotListView view) {
                afterAjaxCallback.callback(SearchHotListFragment.this);
            }
        });

        // Loading starts only after mode and callback are set, because the URL and the parsing
        // both depend on the mode.
        reload();
    }

    public void setAfterAjaxCallback(Callback1<SearchHotListFragment> afterAjaxCallback) {
        this.afterAjaxCallback = afterAjaxCallback;
    }

    /**
     * False until the view exists and has finished a load.
     */
    public boolean isLoaded() {
        return (listView != null && listView.isLoaded());
    }

    @Override
    public void reload() {
        if (listView != null)
            listView.reload();
    }
}
