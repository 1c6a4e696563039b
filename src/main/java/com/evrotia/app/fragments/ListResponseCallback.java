package com.evrotia.app.fragments;

import android.app.Activity;

import com.evrotia.app.net.LoaderBuilder;
import com.evrotia.app.net.PagedLoader;
import com.evrotia.app.net.SuccessListener;

import org.json.JSONObject;

/**
 * Delegates loader, URL, adapter and listener to the owning BaseListFragment.
 */
class ListResponseCallback extends PagedLoader {
    final BaseListFragment owner;

    ListResponseCallback(BaseListFragment owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    protected LoaderBuilder createLoader(SuccessListener listener) {
        LoaderBuilder loader = owner.createLoader(listener);
        assert loader != null;
        return loader;
    }

    @Override
    protected void renderPage(int page, JSONObject json) {
        // the first page starts a fresh adapter
        if (page == 1) {
            // Page 1 replaces the adapter, dropping earlier pages; later pages append to the
            // adapter made here.
            owner.adapter = owner.createAdapter(json);
            owner.listView.setAdapter(owner.adapter);

            owner.token = json.optString("token");
        }

        // Runs for page 1 too, so the new adapter gets the first page.
        owner.adapter.appendPage(json);

        if (owner.listener != null) {
            owner.listener.onResponse(page);
        }
    }

    @Override
    protected String buildUrl(int page) {
        return owner.buildUrl(page);
    }
}
