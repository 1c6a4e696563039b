/*
 * Resumes a delayed submission once a location arrives, passing the stored skip flag, the
 * activity's jobInfo and the location on to submitJobInfo.
 */
package com.evrotia.app.activities;

import com.baidu.location.BDLocation;
import com.evrotia.app.utils.ItemCallback;

class LocationCallback implements ItemCallback {
    final SubmitAdditionalInfoActivity activity;
    final boolean salarySkipped;

    LocationCallback(SubmitAdditionalInfoActivity activity, boolean salarySkipped) {
        this.activity = activity;
        this.salarySkipped = salarySkipped;
    }

    public void handleLocation(BDLocation location) {
        activity.submitJobInfo(salarySkipped, activity.jobInfo, location);
    }

    @Override
    public void accept(Object o) {
        // A null value casts cleanly, and submitJobInfo then sends no position fields.
        handleLocation((BDLocation) o);
    }
}
