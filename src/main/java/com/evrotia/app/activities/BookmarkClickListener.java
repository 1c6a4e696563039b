/*
 * Sends a like request for the exact search that RecruitmentListActivity shows when the header's
 * like button is tapped, and BookmarkCallback handles the reply.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;

class BookmarkClickListener implements View.OnClickListener {
    final RecruitmentListActivity activity;

    BookmarkClickListener(RecruitmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JsonResponseHandler requestParams = new JsonResponseHandler();
        requestParams.put("like", "1");
        // The URL is built from the exactParams token, and setupHeader attaches this listener only
        // when that token is non-null.
        AjaxLoader.requestFromActivity(activity,
                ApiUrls.jobLikeUrl(activity.exactParams.getToken()),
                requestParams, new BookmarkCallback(this));
    }
}
