/*
 * Fills JobListView's adapter from the hot-list response. It clears the current items, parses each
 * object of the array chosen by isJobMode into a SalaryItem, then refreshes the list.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.net.SuccessListener;
import com.evrotia.app.utils.ExceptionUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JobListLoadCallback implements SuccessListener {

    final JobListView owner;

    JobListLoadCallback(JobListView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject json) {
        JSONArray items = json.optJSONArray(owner.isJobMode() ? "hot_jobs" : "hot_companies");
        // Clearing happens before the array check, so a response without the array empties the
        // list.
        owner.adapter.getItems().clear();

        if (items != null) {
            try {
                int length = items.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = items.optJSONObject(i);
                    if (item != null) {
                        SalaryItem value = owner.isJobMode() ? SalaryItem.fromSalaryRangeJson(item)
                                                             : SalaryItem.fromAverageSalaryJson(item);
                        owner.adapter.getItems().add(value);
                    }
                }
            } catch (JSONException e1) {
                ExceptionUtil.printException(e1);
            }

            owner.adapter.notifyDataSetChanged();
            // loaded and afterAjaxCallback are touched only when the array was present.
            owner.loaded = true;
            if (owner.afterAjaxCallback != null) {
                owner.afterAjaxCallback.accept(owner);
            }
        } else {
            owner.adapter.notifyDataSetChanged();
        }
    }
}
