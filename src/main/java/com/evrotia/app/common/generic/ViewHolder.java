/*
 * Abstracts view lookup by id. The from method adapts an Activity and returns null instead of a
 * holder when the activity is null.
 */
package com.evrotia.app.common.generic;

import android.app.Activity;
import android.view.View;

public abstract class ViewHolder {
    public abstract View findViewById(int resId);

    public static ViewHolder from(final Activity activity) {
        return activity == null ? null : new ViewHolder() {
            @Override
            public View findViewById(int resId) {
                return activity.findViewById(resId);
            }
        };
    }
}
