/*
 * Delete listener that adds onDeleted, given the original experience, to ResultCallback.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.job.Experience;
import com.evrotia.app.utils.ResultCallback;

public interface DeleteCallback extends ResultCallback {
    public void onDeleted(Experience original);
}
