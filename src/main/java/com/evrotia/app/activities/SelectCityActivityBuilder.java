/*
 * Builds the launch Intent for SearchSelectCityActivity_, with the launch source as the int extra
 * "fr" and the current city under "currentCity". startForResult routes through the support
 * fragment if one is set, then the native fragment, then the builder's context.
 */
package com.evrotia.app.activities;

import android.content.Context;

import java.io.Serializable;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SelectCityActivityBuilder extends ActivityIntentBuilder {
    private android.support.v4.app.Fragment supportFragment;
    private android.app.Fragment nativeFragment;

    public SelectCityActivityBuilder(Context context) {
        super(context, SearchSelectCityActivity_.class);
    }

    public SelectCityActivityBuilder setFrom(int fr) {
        return (SelectCityActivityBuilder) super.extra("fr", fr);
    }

    public SelectCityActivityBuilder setCurrentCity(CharSequence currentCity) {
        // The cast requires a Serializable value such as a String. Any other CharSequence
        // implementation throws ClassCastException here.
        return (SelectCityActivityBuilder) super.extra("currentCity", (Serializable) currentCity);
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
