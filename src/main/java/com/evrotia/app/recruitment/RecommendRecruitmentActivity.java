/*
 * Shows a recommended job article in a web page, with a send-resume button that reflects whether
 * the user has already applied. afterViews2 builds the page URL from articleId and then hands off
 * to the base afterViews. Each reload fetches the recruitment detail to restore the bottom buttons
 * and then reloads the page. A share button appears once the page reports a non-empty title and is
 * reset when a new intent arrives, and login and send-resume results are forwarded to the button.
 */
package com.evrotia.app.recruitment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.evrotia.app.common.BaseWebActivity;
import com.evrotia.app.common.Reloadable;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.utils.Constants;
import com.evrotia.app.utils.ErrorHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendRecruitmentActivity extends BaseWebActivity implements Reloadable {
    String articleId;

    View bottomButtons;

    SendResumeButton sendResumeButton;

    private String shareTitle;

    protected void afterViews2() {
        titlebar.setTitle("详情");
        // articleId must be set before this runs; it is URI-encoded into the id query parameter.
        url = Constants.HOST + "/webapp/html/recruitment_article.html?id="
                + Urls.encodeURIComponent(articleId);
        super.afterViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Clearing the stored title and hiding the button keeps the previous article's share
        // option from carrying over to the new one.
        shareTitle = null;
        titlebar.hideShareButton();
        super.onNewIntent(intent);
    }

    @Override
    public void reload() {
        loadHasApplyState();
        super.reload();
    }

    private void loadHasApplyState() {
        // The buttons stay hidden until the detail parses; a parse error or a failed request
        // leaves them hidden.
        bottomButtons.setVisibility(View.GONE);

        AjaxLoader.get(this, this, this, Urls
                .recommendRecruitmentDetail(articleId), new AjaxLoader.Callback() {
            @Override
            public void beforeAjax() {
            }

            @Override
            public void afterAjax(AjaxLoader.AjaxTask task) {
            }

            @Override
            public void onAjaxSuccess(JSONObject jsonObject) {
                RecruitmentDetail rd = null;
                try {
                    rd = RecruitmentDetail.parse(jsonObject);
                } catch (JSONException e) {
                    ErrorHandler.handle(e);
                    return;
                }
                bottomButtons.setVisibility(View.VISIBLE);
                // Only the applied flag of the parsed detail is used.
                sendResumeButton.bind(articleId, rd.applied, null);
            }

            @Override
            public void onAjaxFailure(int statusCode, JSONObject jsonObject,
                    String errorMessage) {
            }
        });
    }

    @Override
    public void onReceivedTitle(String title) {
        shareTitle = title;
        checkShowShareButton();
    }

    void checkShowShareButton() {
        // A null or empty title leaves the share button as it is.
        if (!TextUtils.isEmpty(shareTitle)) {
            titlebar.showShareButton(null, null);
            titlebar.setShareListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share();
                }
            });
        }
    }

    void on_LOGIN(int resultCode, Intent data) {
        sendResumeButton.on_LOGIN(resultCode, data);
    }

    void on_SEND_RESUME(int resultCode, Intent data) {
        sendResumeButton.on_SEND_RESUME(resultCode, data);
    }
}
