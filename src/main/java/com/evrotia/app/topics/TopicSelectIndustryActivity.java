/*
 * Industry picker for topics that saves the chosen industry to the server. It also records in
 * preferences whether all industries are selected. Picking an entry posts it and, on success, sets
 * RESULT_OK, stores the flag and closes; a failure shows a toast and keeps the screen open. When
 * the list loads, the flag is refreshed from the current selection, and afterViews starts that
 * first load through delayReload.
 */
package com.evrotia.app.topics;

import android.text.TextUtils;

import com.evrotia.app.common.SimpleSelectIndustryActivity;
import com.evrotia.app.common.animation.ActivityAnimation;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.prefs.TopicPref_;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;

import org.json.JSONObject;

public class TopicSelectIndustryActivity extends SimpleSelectIndustryActivity {

    TopicPref_ pref;

    AnimatedVisibilityLayout loadingProgressbar;

    private boolean sending = false;

    void afterViews() {
        delayReload();
    }

    void delayReload() {
        reload();
    }

    @Override
    protected void applyTransition() {
        ActivityAnimation.exitSlideDown(this);
    }

    @Override
    protected void onSelected(String currentId, String currentName) {
        // Further selections are ignored until the current save finishes. onLoadFinished clears the
        // flag on both success and failure.
        if (sending) {
            return;
        }
        sending = true;

        final String industryId = currentId;
        // An empty id means no industry limit: it is sent as an empty string and stored as true.
        final boolean unlimited = TextUtils.isEmpty(industryId);

        JsonResponseHandler body = new JsonResponseHandler();
        body.put("industries", unlimited ? "" : industryId);

        FullListener callback = new FullListener() {
            @Override
            public void onSuccess(JSONObject json) {
                setResult(RESULT_OK);
                // Stored only after the server accepts, so a failed save leaves the earlier
                // preference in place.
                pref.allIndustries().put(unlimited);
                finish();
            }

            @Override
            public void onError(int statusCode, JSONObject response, String message) {
                ToastUtils.show(TopicSelectIndustryActivity.this, "保存失败");
            }

            @Override
            public void onLoadStarted() {
                loadingProgressbar.show();
            }

            @Override
            public void onLoadFinished(AjaxTask task) {
                loadingProgressbar.hide();
                sending = false;
            }
        };

        AjaxLoader.post(this, this, ApiUrls.userIndustriesUrl(), body, callback);
    }

    @Override
    protected void onJsonLoaded(JSONObject json) {
        super.onJsonLoaded(json);

        // Here a null current id counts as unlimited, while onSelected treats an empty id that
        // way.
        boolean unlimited = this.getCurrentId() == null;
        pref.allIndustries().put(unlimited);
    }

}
