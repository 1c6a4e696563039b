/*
 * Shows the user centre: a profile summary built from the shared SessionManager and UserState,
 * plus links to lists, settings and login. Each resume paints the cached profile first, then
 * reload requests the user hints URL. The JSON passed to onJsonLoaded is merged into the profile,
 * and the view is painted again. Actions that need an account open the login screen for a result
 * if the user is not logged in, and onActivityResult reads that result's request code.
 */
package com.evrotia.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.activities.base.JsonRequestActivity;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.job.SessionManager;
import com.evrotia.app.job.UserState;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.ui.animation.ActivityTransitions;
import com.evrotia.app.utils.FeedbackHelper;

import org.json.JSONObject;

public class UserCenterFragment extends JsonRequestActivity {

    View alertIcon;
    TextView alertCountText;
    TextView messageCountText;
    TextView queryCountText;
    TextView jobFunctionText;
    TextView greetingText;
    TextView cityText;
    TextView progressPercentText;
    View loggedInPanel;
    View guestPanel;
    View guestButtonsPanel;
    View vipIcon;
    View placeholderView;

    private void openRequisitionList() {
        MyRequistionListActivity_.newIntentBuilder(getActivity()).start();
    }

    private void openResume() {
        MyResumeActivity_.newIntentBuilder(this).start();
    }

    /**
     * Swaps the guest and logged-in panels by login state. The percentage text is set either way
     * but shown only when logged in; for example, 75 gives text starting with "75%".
     */
    private void updateProgress(int progressValue) {
        View guestPanel = this.guestPanel;
        View guestButtonsPanel = this.guestButtonsPanel;
        View userPanel = this.loggedInPanel;
        TextView progressPercentText = this.progressPercentText;
        if (BaoApplication.getComponent().getAccount().isLoggedIn()) {
            guestPanel.setVisibility(View.GONE);
            guestButtonsPanel.setVisibility(View.GONE);
            userPanel.setVisibility(View.VISIBLE);
            progressPercentText.setVisibility(View.VISIBLE);

        } else {
            guestPanel.setVisibility(View.VISIBLE);
            guestButtonsPanel.setVisibility(View.VISIBLE);
            userPanel.setVisibility(View.GONE);
            progressPercentText.setVisibility(View.GONE);
        }

        progressPercentText.setText(progressValue + "%完成度");
    }

    /**
     * Only a RESULT_OK result stores the city, and the label is then read back from the component
     * rather than taken from the argument.
     */
    void onCitySelected(int resultCode, String city) {
        if (resultCode == Activity.RESULT_OK) {
            BaoApplication.getComponent().setCity(city);
            cityText.setText(BaoApplication.getComponent().getCity());
        }
    }

    @Override
    protected void onJsonLoaded(JSONObject json) {
        BaoApplication.getComponent().profile.updateFrom(json);
        refreshProfile();
    }

    void closePage() {
        finish();
    }

    /**
     * Reads only local state, so it can paint before any network data arrives.
     */
    void refreshProfile() {
        SessionManager component = BaoApplication.getComponent();
        UserState userState = component.profile;

        // vip tag or not
        vipIcon.setVisibility(userState.submitted ? View.VISIBLE : View.GONE);

        // job progress
        updateProgress(userState.integrity);

        // subscribed recruitment information
        if (userState.recruitmentUsed) {
            alertIcon.setVisibility(View.VISIBLE);

            if (userState.unreadCount > 0) {
                alertCountText.setVisibility(View.VISIBLE);
                alertCountText.setText(String.valueOf(userState.unreadCount));

            } else {
                alertCountText.setVisibility(View.GONE);
            }

        } else {
            alertIcon.setVisibility(View.GONE);
        }

        // job comments information
        if (userState.commentCount > 0) {
            messageCountText.setVisibility(View.VISIBLE);
            messageCountText.setText(String.valueOf(userState.commentCount));

        } else {
            messageCountText.setVisibility(View.GONE);
        }
        // query count and job level information
        String countText = userState.unlimited ? "∞次" : String.valueOf(userState.ticketCount);
        queryCountText.setText("可查询次数：" + countText
                + " | 话题等级：Lv." + userState.level);
        queryCountText.setVisibility(View.VISIBLE);

        // city information
        String city = component.getCity();
        // An empty or null city falls back to a fixed nationwide label.
        cityText.setText(TextUtils.isEmpty(city) ? "全国" : city);

        // job function information
        jobFunctionText.setText(
                userState.function == null ? "未设置" : userState.function.getName());

        // show greetings if user logged in
        if (component.getAccount().isLoggedIn()) {
            // A logged-in user without a name gets an empty greeting; guests get INVISIBLE rather
            // than GONE, so the greeting keeps its space in the layout.
            String greeting = TextUtils.isEmpty(userState.userName) ? ""
                    : "您好，" + userState.userName;
            greetingText.setText(greeting);
            greetingText.setVisibility(View.VISIBLE);

        } else {
            greetingText.setVisibility(View.INVISIBLE);
        }
    }

    void openRecruitments() {
        MyRecruitmentListActivity_.newIntentBuilder(getActivity()).start();
    }

    void openHelpCenter() {
        FeedbackHelper.openFeedback(getActivity());
    }

    void openProgress() {
        MyProgressActivity_.newIntentBuilder(getActivity()).start();
    }

    void openSubscribedTopics() {
        SubscribedTopicsActivity_.createIntent(getActivity()).start();
    }

    void openFavJobs() {
        MyFavJobsActivity_.newIntentBuilder(getActivity()).start();
    }

    /**
     * Request code 10017 is the one that onActivityResult answers by opening the requisition list
     * after a successful login.
     */
    void requireLoginForRequisitions() {
        if (BaoApplication.getComponent().getAccount().isLoggedIn()) {
            openRequisitionList();

        } else {
            LoginActivity_.intentBuilder(getActivity())
                    .l(10017);
        }
    }

    /**
     * Code 10016 has no branch of its own in onActivityResult, so a successful login there only
     * refreshes the profile.
     */
    void requireLoginForResume() {
        if (BaoApplication.getComponent().getAccount().isLoggedIn()) {
            openResume();

        } else {
            LoginActivity_.intentBuilder(getActivity())
                    .l(10016);
        }
    }

    void openLoginAndReturn() {
        LoginActivity_.intentBuilder(getActivity()).l(10009);
    }

    /**
     * Sets the toRegister extra and launches for result code 10008.
     */
    void openLoginToRegister() {
        LoginActivity_.intentBuilder(getActivity())
                .setToRegister(true)
                .l(10008);
    }

    void openSettings() {
        MySettingActivity_.newIntentBuilder(getActivity()).start();
    }

    void openJobCategories() {
        startActivity(new Intent(getActivity(), JobFunctionCategoryActivity.class));
    }

    /**
     * Starts the city picker for result code 10002 with the current city, then applies the bottom
     * slide-in transition to that launch.
     */
    void openCityPicker() {
        SearchSelectCityActivity_.createIntentBuilder(getActivity())
                .setCurrentCity(BaoApplication.getComponent().getCity())
                .startForResult(10002);
        ActivityTransitions.bottomSlideIn(getActivity());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            // after logging in for the requisitions, open them; otherwise refresh
            if (requestCode == 10017) {
                openRequisitionList();
            } else {
                refreshProfile();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshProfile();
        reload();
    }

    @Override
    public void reload() {
        requestJson(ApiUrls.userHintsUrl());
    }

    void onLoginResult(int result) {
        if (result == Activity.RESULT_OK) {
            openResume();
        }
    }
}
