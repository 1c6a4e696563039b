/*
 * Turns a location result into a job-list request. With a location, the city and coordinates go
 * into the URL; with null, a URL built from category and keyword alone is used. AjaxLoader loads
 * it for the target, and ResponseCallback then fills or hides the parent view.
 */
package com.evrotia.app.ui.views;

import com.baidu.location.BDLocation;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.utils.ItemCallback;

class LocationCallback implements ItemCallback {
    final RecruitmentView parent;

    final int categoryId;
    final String keyword;
    final DataSourceProvider target;

    LocationCallback(
            RecruitmentView parent,
            int categoryId,
            String keyword,
            DataSourceProvider target) {
        this.parent = parent;
        this.categoryId = categoryId;
        this.keyword = keyword;
        this.target = target;
    }
    
    public void onLocation(BDLocation location) {
        String url;
        if (location != null) {
            url = ApiUrls.recommendedJobsUrl(categoryId, keyword,
                    location.getCity(), location.getLatitude(), location.getLongitude());
        } else {
            url = ApiUrls.recommendRecruitmentBySalaryUrl(categoryId, keyword);
        }
        AjaxLoader.get(parent.getContext(), target, null,
                url, new ResponseCallback(this));
    }
    
    @Override
    public void accept(Object data) {
        // A null result reaches the fallback URL; any object that is not a BDLocation throws
        // ClassCastException.
        onLocation((BDLocation)data);
    }
}
