/*
 * Builds the launch Intent for SearchActivity_ and carries the search text as the "searchKey"
 * extra. startForResult starts the activity through the support fragment if one is set, otherwise
 * through the native fragment, otherwise through the builder's own context.
 */
package com.evrotia.app.activities;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SearchActivityBuilder extends ActivityIntentBuilder {
    private android.support.v4.app.Fragment supportFragment;
    private android.app.Fragment nativeFragment;

    public SearchActivityBuilder(Context context) {
        super(context, SearchActivity_.class);
    }

    public SearchActivityBuilder setSearchKey(String mSearchKey) {
        return (SearchActivityBuilder) super.extra("searchKey", mSearchKey);
    }

    @Override
    public void startForResult(int requestCode) {

        if (supportFragment != null) {

            supportFragment.startActivityForResult(intent, requestCode);

        } else if (nativeFragment != null) {

            nativeFragment.startActivityForResult(intent, requestCode);

        } else {

            super.startForResult(requestCode);

        }

    }
}
