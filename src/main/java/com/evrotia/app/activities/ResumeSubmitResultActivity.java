/*
 * Shows the outcome of a resume submit and lists other jobs. setupView picks the message and the
 * link button from isImported, action and hrPhone, then creates the adapter and loads suggestions
 * for resumeId. The loader reports back through the FullListener callbacks, and onSuccess fills
 * listContainer through ResumeSubmitAdapter.
 */
package com.evrotia.app.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.net.LoaderBuilder;
import com.evrotia.app.net.SingleLoaderBuilder;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.action.JsonItemAdapter;

import org.json.JSONObject;

public class ResumeSubmitResultActivity extends BaseActivity implements
        FullListener, CommentCallback {

    /**
     * These values are compared with action in setupView. Only IMPORT_ACTION changes the wording,
     * so any other action, including CREATE_ACTION, gets the saved text.
     */
    public static String IMPORT_ACTION = "import";
    public static String CREATE_ACTION = "create";

    String resumeId;
    String action;
    String hrName;
    String hrPhone;
    boolean isImported;

    LinearLayout listContainer;
    TextView messageView;
    TextView linkButton;
    View sectionView;

    /**
     * The loader is built when the field is initialized, with this activity as both the activity
     * host and the view host.
     */
    private LoaderBuilder loader = new SingleLoaderBuilder(this)
            .setActivityHost(this).setViewHost(this);
    private JsonItemAdapter adapter;

    void setupView() {
        // There are three outcomes: an imported resume gets the complete-resume link, other
        // submits get the notify-HR link when hrPhone is non-empty, and otherwise no link is
        // shown.
        if (isImported) {
            if (IMPORT_ACTION.equals(action)) {
                messageView.setText("导入并投递成功，建议继续完善简历，提高获得面试的机会");
            } else {
                messageView.setText("保存并投递成功，建议继续完善简历，提高获得面试的机会");
            }
            linkButton.setText("完善简历");
            linkButton.setOnClickListener(new CompleteResumeClickListener(this));
            linkButton.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(hrPhone)) {
                messageView.setText("简历投递成功，祝您马上获得面试机会");
                linkButton.setVisibility(View.GONE);
            } else {
                messageView.setText("简历投递成功，短信通知HR,提高面试机会");
                linkButton.setText("通知HR");
                linkButton.setOnClickListener(new NotifyHrClickListener(this));
                linkButton.setVisibility(View.VISIBLE);
            }
        }

        // The adapter must exist before reload because onSuccess uses it as soon as the response
        // arrives.
        adapter = new ResumeSubmitAdapter(this);
        reload();
    }

    @Override
    public void reload() {
        loader.loadSimple(this, ApiUrls.alternateRecruitmentUrl(resumeId));
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onSuccess(JSONObject json) {
        adapter.fillViews(listContainer, json.optJSONArray("recruitments"));
        if (listContainer.getChildCount() > 0) {
            // sectionView is only shown here and is hidden in onError, so a success with no rows
            // leaves it as it was.
            sectionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int i, JSONObject jsonObject, String s) {
        sectionView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFinished(AjaxTask ajaxTask) {
    }

}
