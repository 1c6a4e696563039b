package com.evrotia.app.topics;

import android.text.TextUtils;

import com.evrotia.app.common.LoadingView;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.common.SimpleSelectIndustryActivity;
import com.evrotia.app.common.animation.ActivityAnimation;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.prefs.TopicPref_;

import org.json.JSONObject;

public class TopicSelectIndustryActivity extends SimpleSelectIndustryActivity {

    TopicPref_ pref;

    LoadingView loadingProgressbar;

    private boolean sending = false;

    void afterViews() {
        delayReload();
    }

    void delayReload() {
        reload();
    }

    @Override
    protected void overrideExitAnimation() {
        ActivityAnimation.exitSlideDown(this);
    }

    @Override
    protected void onSelected(String currentId, String currentName) {
        // Further selections are ignored until the current save finishes. afterAjax clears the
        // flag on both success and failure.
        if (sending) {
            return;
        }
        sending = true;

        final String industryId = currentId;
        // An empty id means no industry filter and is sent as an empty "industries" value.
        final boolean unlimited = TextUtils.isEmpty(industryId);

        AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
        body.put("industries", unlimited ? "" : industryId);

        AjaxLoader.Callback callback = new AjaxLoader.Callback() {
            @Override
            public void onAjaxSuccess(JSONObject json) {
                setResult(RESULT_OK);
                // The preference is written only after the server accepts the choice.
                pref.allIndustries().put(unlimited);
                finish();
            }

            @Override
            public void onAjaxFailure(int statusCode, JSONObject response, String message) {
                NetworkAccessor.showMessage(TopicSelectIndustryActivity.this, "保存失败");
            }

            @Override
            public void beforeAjax() {
                loadingProgressbar.show();
            }

            @Override
            public void afterAjax(AjaxLoader.AjaxTask task) {
                loadingProgressbar.hide();
                sending = false;
            }
        };

        AjaxLoader.post(this, this, Urls.industries(), body, callback);
    }

    /**
     * After the list loads, records whether no industry is selected.
     */
    @Override
    protected void onAjaxSuccess(JSONObject json) {
        super.onAjaxSuccess(json);

        boolean unlimited = this.getCurrentId() == null;
        pref.allIndustries().put(unlimited);
    }

}
