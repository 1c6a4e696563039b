/*
 * Abstraction for looking up views by id; forActivity wraps an Activity and returns null for a
 * null one.
 */
package com.evrotia.app.utils;

import android.app.Activity;
import android.view.View;

public abstract class ViewFinder {

    public static ViewFinder forActivity(Activity activiy) {
        if (activiy == null) {
            return null;
        }
        return new ActivityViewFinder(activiy);
    }

    public abstract View findViewById(int id);
}
