/*
 * Save listener; onSaved receives the original entry after a successful save.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.job.Experience;
import com.evrotia.app.utils.ResultCallback;

public interface SaveCallback extends ResultCallback {
    public void onSaved(Experience original);
}
