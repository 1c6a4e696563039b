/*
 * Finishes a location-based evaluation after a fresh location request. It adds coordinates,
 * address and city to the params that EvaluationLoader already filled with the salary, then posts
 * them to the location endpoint using the loader's context.
 */
package com.evrotia.app.core;

import com.baidu.location.BDLocation;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.net.SuccessListener;
import com.evrotia.app.ui.views.DataSourceProvider;
import com.evrotia.app.utils.ItemCallback;

class LocationCallback implements ItemCallback {
    final EvaluationLoader owner;
    final JsonResponseHandler params;
    final DataSourceProvider activity;
    final SuccessListener callback;

    LocationCallback(EvaluationLoader owner, JsonResponseHandler params,
            DataSourceProvider activity, SuccessListener callback) {
        this.owner = owner;
        this.params = params;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void accept(Object bdLocation) {
        // The cast throws ClassCastException if anything other than a BDLocation arrives.
        onLocation((BDLocation) bdLocation);
    }

    public void onLocation(BDLocation location) {
        // A null location still posts the request, carrying only the params filled before.
        if (location != null) {
            params.put("lat", location.getLatitude());
            params.put("lng", location.getLongitude());
            params.put("addr", location.getAddrStr());
            params.put("city", location.getCity());
        }
        AjaxLoader.post(owner.context, activity, ApiUrls.locationEvaluationUrl(), params,
                callback);
    }
}
