package com.evrotia.app.ui.action;

import android.view.View;

import org.json.JSONObject;

/**
 * Contract for filling a view from one JSON item and reporting which view type that view belongs
 * to.
 */
public interface ItemBinder {
    void bindItem(View view, JSONObject item);

    int getViewType();
}
