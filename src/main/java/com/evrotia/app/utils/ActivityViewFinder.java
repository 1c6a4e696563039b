/*
 * Adapts an Activity to ViewFinder, so each findViewById lookup goes straight to the wrapped
 * activity's view hierarchy.
 */
package com.evrotia.app.utils;

import android.app.Activity;
import android.view.View;

final class ActivityViewFinder extends ViewFinder {

    final Activity activity;

    ActivityViewFinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View findViewById(int id) {
        return activity.findViewById(id);
    }
}
