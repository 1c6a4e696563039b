/*
 * List row that shows a job's name and its count with a "个公司" suffix; name and jobCount must be
 * set before bind is called.
 */
package com.evrotia.app.search;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.entities.SearchJob;

/**
 * 职位列表项
 */
public class SearchJobItem extends RelativeLayout {

    TextView name;

    TextView jobCount;

    public SearchJobItem(Context context) {
        super(context);
    }

    public void bind(SearchJob searchJob) {
        name.setText(searchJob.getName());
        jobCount.setText(searchJob.getCount() + "个公司");
    }
}
