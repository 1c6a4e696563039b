/*
 * Shows job records taken from the "list" array of each page response. Each entry becomes a
 * JobRecord through createItem, PagedListAdapter drops entries whose id is already present, and
 * each row is drawn by a JobItemView2.
 */
package com.evrotia.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobRecord;
import com.evrotia.app.ui.views.JobItemView2;
import com.evrotia.app.ui.views.JobItemViewWrapper;

import org.json.JSONObject;

public class ItemListAdapter extends PagedListAdapter {
    private boolean selectorEnabled;

    public ItemListAdapter(Context context) {
        super(context, "list");
    }

    public void setSelectorEnabled(boolean z) {
        this.selectorEnabled = z;
    }

    protected boolean isSameItem(JobRecord jobRecord, JobRecord jobRecord2) {
        // Two records match when their ids are equal; a null id on the first record throws.
        return jobRecord.getId().equals(jobRecord2.getId());
    }

    protected boolean sameItem(Object obj, Object obj2) {
        return isSameItem((JobRecord)obj, (JobRecord)obj2);
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        JobItemView2 itemView;
        if (view == null) {
            // New rows come from JobItemViewWrapper.create, and a recycled row is cast to
            // JobItemView2.
            itemView = JobItemViewWrapper.create(this.context);
        } else {
            itemView = (JobItemView2)view;
        }
        itemView.bind((JobRecord)getItem(i));
        // With the selector on, each bound row gets tab_item_selector as its background.
        if (this.selectorEnabled) {
            itemView.setBackgroundResource(R.drawable.tab_item_selector);
        }
        return itemView;
    }

    public Object parseItem(JSONObject jSONObject) {
        // PagedListAdapter calls parseItem for each array entry; overriding createItem changes
        // what is stored.
        return createItem(jSONObject);
    }

    public JobRecord createItem(JSONObject jSONObject) {
        return new JobRecord(jSONObject);
    }
}
