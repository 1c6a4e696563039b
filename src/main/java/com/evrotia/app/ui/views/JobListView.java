/*
 * Panel that loads either hot jobs or hot companies into a ListView. reload requests the URL
 * chosen by isJobMode through a single loader. JobListLoadCallback then fills the adapter, sets
 * loaded and calls afterAjaxCallback, while row clicks go to the shared ItemClickListener.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.evrotia.app.adapters.RecyclingAdapter;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.SingleLoaderBuilder;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.utils.ItemCallback;

public class JobListView extends FrameLayout implements CommentCallback {

    ListView listView;

    /**
     * Null until setupAdapter runs, and it stays null in edit mode, so the load callback needs
     * setupAdapter to have run first.
     */
    RecyclingAdapter adapter;

    /**
     * Starts at 0; each mode setter asserts it is still 0, so with assertions enabled a second
     * call fails.
     */
    private int type = 0;
    boolean loaded = false;

    ItemCallback afterAjaxCallback;

    /**
     * One listener instance is shared by every row; it reads the clicked item from the row's tag.
     */
    View.OnClickListener itemClickListener = new ItemClickListener(this);

    public JobListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobListView(Context context) {
        super(context);
    }

    public JobListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private SingleLoaderBuilder loader = new SingleLoaderBuilder(new JobListLoadCallback(this));

    private String getUrl() {
        return isJobMode() ? ApiUrls.hotJobUrl() : ApiUrls.hotCompanyUrl();
    }

    final boolean isJobMode() {
        return type == 2;
    }

    void setupAdapter() {
        if (!isInEditMode()) {
            adapter = new JobListAdapter(this, getContext());
            listView.setAdapter(adapter);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setJobMode() {
        assert type == 0;
        type = 1;
    }

    public void setCompanyMode() {
        assert type == 0;
        type = 2;
    }

    @Override
    public void reload() {
        loader.loadSimple(getContext(), getUrl());
    }

    public void setAfterAjaxCallback(ItemCallback callback) {
        this.afterAjaxCallback = callback;
    }
}
