/*
 * The personal screen: it shows a summary kept in the session's HomeData (job function, query
 * count, topic level, resume completion, unread topic comments, greeting) together with the
 * session's current city, and offers buttons to related screens. Each onResume redraws from the
 * cached HomeData and then requests user hints. onAjaxSuccess stores the response into HomeData
 * and redraws, so cached values show first and fresh ones replace them. The resume and requisition
 * entries need login: when logged out they open login for a result and continue only on RESULT_OK.
 */
package com.evrotia.app.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.account.LoginActivity_;
import com.evrotia.app.account.MySettingActivity_;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.common.AjaxBaseActivity;
import com.evrotia.app.common.animation.ActivityAnimation;
import com.evrotia.app.entities.HomeData;
import com.evrotia.app.entities.JobFunction;
import com.evrotia.app.job.SubscribedTopicsActivity_;
import com.evrotia.app.network.Urls;
import com.evrotia.app.search.SearchSelectCityActivity_;
import com.evrotia.app.utils.Feedback;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.my_activity)
public class MyActivity extends AjaxBaseActivity {

    @AfterViews
    void afterViews() {
    }

    @Click
    void backButton() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Drawing before reload shows cached data at once; the request's success handler draws
        // again with fresh data.
        updateViews();
        reload();
    }


    @ViewById
    TextView cityText;

    @ViewById
    TextView jobFunctionText;

    @ViewById
    TextView userRightsText;

    @ViewById
    TextView myResumeCompletionRateText;

    @ViewById
    View myProgressButton;

    @ViewById
    View myProgressButtonLine;

    @ViewById
    TextView welcomeText;

    @ViewById
    View loginButton;

    @ViewById
    View registryButton;

    @ViewById
    View settingButton;

    @ViewById(R.id.myTopicButtonNews)
    TextView myTopicNews;
    
    /**
     * When HomeData has not loaded, the counters are drawn as zero, the text fields as "-" and the
     * rights line is hidden. The greeting depends only on login state.
     */
    void updateViews() {
        HomeData homeData = BaoApplication.getSession().homeData;
        if(!homeData.loaded) {
            updateSubmitProgressButton(false);
            updateResumeButton(0);
            updateTopicButton(0);
            userRightsText.setVisibility(View.GONE);
            jobFunctionText.setText("-");
            cityText.setText("-");
        } else {

            updateSubmitProgressButton(homeData.submitted);
            updateResumeButton(homeData.resumeIntegrity);
            updateTopicButton(homeData.unreadComments);
            
            // Unlimited accounts show an infinity sign instead of the ticket count. For example
            // tickets 3 and level 2 give a count of 3 followed by Lv.2.
            userRightsText.setText("可查询次数："
                    + (homeData.unlimited ? "∞次" : String.valueOf(homeData.tickets))
                    + " | "
                    + "话题等级：Lv." + homeData.topicLevel);
            userRightsText.setVisibility(View.VISIBLE);

            String city = BaoApplication.getSession().getCurrentCity();
            // An empty current city falls back to the nationwide label.
            cityText.setText(TextUtils.isEmpty(city) ? "全国" : city);

            JobFunction currentJobFunction = BaoApplication.getSession().homeData.jobFunction;
            jobFunctionText.setText(currentJobFunction == null ? "未设置" :
                currentJobFunction.getName());
        }

        if(BaoApplication.getSession().getLoginInfo().hasLogin()) {
            // A logged-in user with no name gets an empty but visible greeting. The logged-out
            // INVISIBLE state keeps the greeting's space in the layout.
            welcomeText.setText(TextUtils.isEmpty(homeData.userName)
                    ? "" : "您好，" + homeData.userName);
            welcomeText.setVisibility(View.VISIBLE);
        } else {
            welcomeText.setVisibility(View.INVISIBLE);
        }
    }
    
    private void updateTopicButton(int unreadComments) {
        // The badge shows only for a positive count; zero or a negative value hides it.
        if ((myTopicNews != null) && (unreadComments > 0)) {
            myTopicNews.setText(String.valueOf(unreadComments));
            myTopicNews.setVisibility(View.VISIBLE);
        } else {
            myTopicNews.setVisibility(View.GONE);
        }
    }

    /**
     * Login state chooses between the login/register buttons and the settings button, and whether
     * the completion text shows. The text is always set, so 75 reads as 75 followed by the
     * completion label.
     */
    private void updateResumeButton(int resumeProgress) {

        if (BaoApplication.getSession().getLoginInfo().hasLogin()) {
            loginButton.setVisibility(View.GONE);
            registryButton.setVisibility(View.GONE);
            settingButton.setVisibility(View.VISIBLE);

            myResumeCompletionRateText.setVisibility(View.VISIBLE);
        } else {
            loginButton.setVisibility(View.VISIBLE);
            registryButton.setVisibility(View.VISIBLE);
            settingButton.setVisibility(View.GONE);


            myResumeCompletionRateText.setVisibility(View.GONE);

        }
        myResumeCompletionRateText.setText(resumeProgress + "%完成度");
    }

    private void updateSubmitProgressButton(boolean submitted) {
        // The progress button and its divider line are shown or hidden together.
        if (submitted) {
            myProgressButton.setVisibility(View.VISIBLE);
            myProgressButtonLine.setVisibility(View.VISIBLE);
        } else {
            myProgressButton.setVisibility(View.GONE);
            myProgressButtonLine.setVisibility(View.GONE);
        }
    }

    @Click
    void clickFeedbackButton() {
        Feedback.show(getActivity());
    }

    @Click
    void clickMyProgress() {
        MyProgressActivity_.intent(getActivity()).start();
    }

    @Click
    void clickMyTopicButton() {
        SubscribedTopicsActivity_.intent(getActivity()).start();
    }

    @Click
    void clickMyFavButton() {
        MyFavJobsActivity_.intent(getActivity()).start();
    }

    @Click
    void clickMyRequisitionButton() {
        // When logged out, login is opened for a result; on_LOGIN_FOR_REQUISITION then continues
        // only if login succeeded.
        if (BaoApplication.getSession().getLoginInfo().hasLogin()) {
            gotoMyRequisition();
        } else {
            LoginActivity_.intent(getActivity()).startForResult(10017);
        }
    }

    void on_LOGIN_FOR_REQUISITION(int resultCode) {
        // A cancelled login leaves the user on this screen.
        if (resultCode == RESULT_OK) {
            gotoMyRequisition();
        }
    }

    private void gotoMyRequisition() {
        MyRequistionListActivity_.intent(getActivity()).start();
    }

    @Click
    void clickMyResumeButton() {
        if (BaoApplication.getSession().getLoginInfo().hasLogin()) {
            gotoMyResume();
        } else {
            LoginActivity_.intent(getActivity()).startForResult(10016);
        }
    }

    void on_LOGIN_FOR_MY_RESUME(int resultCode) {
        if (resultCode == RESULT_OK) {
            gotoMyResume();
        }
    }

    private void gotoMyResume() {
        MyResumeActivity_.intent(this).start();
    }


    @Click
    void clickLoginButton() {
        LoginActivity_.intent(getActivity()).start();
    }

    @Click
    void clickRegisterButton() {
        LoginActivity_.intent(getActivity()).toRegister(true).start();
    }

    @Click
    void clickSettingButton() {
        MySettingActivity_.intent(getActivity()).start();
    }

    @Override
    protected void onAjaxSuccess(JSONObject json) throws JSONException {
        // HomeData is updated before redrawing, so other screens that read the session, such as
        // the job function grid, see the new values.
        BaoApplication.getSession().homeData.update(json);
        updateViews();
    }

    @Override
    public void reload() {
        ajax(Urls.userHints());
    }

    @Override
    public void onLoginSessionChanged() {
        // Redraws from the current cache only; no new request is made here.
        updateViews();
    }
    
    @Click
    void jobFunctionBox() {
        // Started without a result; the label is redrawn by onResume when the user returns.
        startActivity(new Intent(getActivity(), JobFunctionCategoryActivity.class));
    }

    @Click
    void cityBox() {
        // The picker gets the current city and is opened for a result; on_SELECT_CITY applies the
        // choice.
        SearchSelectCityActivity_.intent(getActivity())
                .currentCity(BaoApplication.getSession().getCurrentCity())
                .startForResult(10002);

        ActivityAnimation.enterSlideUp(getActivity());
    }
    
    void on_SELECT_CITY(int resultCode, String city) {
        if(resultCode == RESULT_OK) {
            // The label is set from the value read back from the session, so it shows what the
            // session now holds.
            BaoApplication.getSession().setCurrentCity(city);
            cityText.setText(BaoApplication.getSession().getCurrentCity());
        }
    }
}
