/*
 * A button view that sends the user's resume for one recruitment. Call bind first: it sets the
 * recruitment id, the applied flag and a callback, and shows the label that matches the flag. A
 * click does one of three things: it shows a message if the job is already applied for, it starts
 * login for a result if the user is not logged in, or it posts to the send-resume URL. The host
 * forwards login and send-resume results to on_LOGIN and on_SEND_RESUME. Both a successful post
 * and an OK send-resume result go through onSendResume, which flips the label and the flag and
 * notifies the callback.
 */
package com.evrotia.app.recruitment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.account.LoginActivity_;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.common.LoadingView;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.common.generic.Callback1;
import com.evrotia.app.dialogs.SimpleDialog;
import com.evrotia.app.entities.Resume;
import com.evrotia.app.my.MyBasicInfoActivity_;
import com.evrotia.app.my.MyResumeActivity_;
import com.evrotia.app.network.AbstractAjaxLoader;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.utils.ErrorHandler;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EView
public class SendResumeButton extends FrameLayout {

    @ViewById TextView sendResumeText;

    private String recruitmentId;

    private boolean isApplied;

    private Callback1<Boolean> onAppliedCallback;

    /**
     * One loader from createCalmLoader is made per view and reused for every post. beforeAjax and
     * afterAjax do nothing here, so any progress display depends on the loading view passed in
     * sendResumeAfterLogin.
     */
    private AbstractAjaxLoader loader = AbstractAjaxLoader.createCalmLoader(new AjaxLoader.Callback() {

        @Override
        public void beforeAjax() {
        }

        @Override
        public void afterAjax(AjaxLoader.AjaxTask task) {
        }

        @Override
        public void onAjaxSuccess(JSONObject json) {
            onSendResume();
            // The flag argument is the negation of the response's completed field. optBoolean
            // returns false when the key is absent, so a response without that field passes true.
            SendResumeBiz.onResumeSent(
                    getContext(), recruitmentId, null, !json.optBoolean("completed"), json);
        }

        @Override
        public void onAjaxFailure(int errorCode, JSONObject json, String errorMessage) {
            // showToastIfBadNetwork returning true means the network problem was already reported.
            // Only when it returns false is the status code examined.
            if (!NetworkAccessor.showToastIfBadNetwork(getContext(), errorCode)) {
                // A 400 with no JSON body offers the create-resume dialog. A 400 with a body falls
                // to the last branch and offers the improve-resume dialog using that body. A 304
                // is treated as already applied. Any other code shows a generic failure message
                // with the code appended.
                if (errorCode == 400 && json == null) {
                    SendResumeBiz.showCreateResumeDialog(
                            getContext(), new SimpleDialog.AcceptListener() {
                                @Override
                                protected void onAccept() {
                                    MyResumeActivity_.intent(getContext())
                                    .recruitmentId(recruitmentId)
                                    .startForResult(10013);
                                }
                            });
                } else if (errorCode == 304) {
                    NetworkAccessor.showMessage(getContext(), "您已申请过此职位");
                } else if (errorCode != 400) {
                    NetworkAccessor.showMessage(getContext(), "发送简历失败:" + errorCode);
                }else {
                    SendResumeBiz.showImproveResumeDialog(getContext(), new SimpleDialog.AcceptListener() {

                        @Override
                        protected void onAccept() {
                            Resume.Base base = null;
                            try {
                                // The 400 response body is parsed as the resume's basic data. If
                                // parsing fails, the error is reported and the basic-info screen
                                // is not opened.
                                base = Resume.Base.parse(json);
                            } catch (JSONException e) {
                                ErrorHandler.handle(e);
                                NetworkAccessor.showMessage(getContext(), "发送简历失败:" + e.getMessage());
                                return;
                            }
                            MyBasicInfoActivity_.intent(getContext())
                            .recruitmentId(recruitmentId)
                            .fromRecruitmentDetail(true)
                            .resume(base)
                            .startForResult(10013);
                        }
                        
                    });
                }
            }
        }

    });

    public SendResumeButton(Context context) {
        super(context);
    }

    public SendResumeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendResumeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void bind(
            String recruitmentId, boolean isApplied,
            Callback1<Boolean> onAppliedCallback) {
        this.recruitmentId = recruitmentId;
        this.isApplied = isApplied;
        this.onAppliedCallback = onAppliedCallback;

        if (isApplied) {
            sendResumeText.setText("已投简历");
        } else {
            sendResumeText.setText("投个简历");
        }
    }

    private void sendResumeAfterLogin() {
        // The loading view is passed only when the hosting context is a LoadingViewHolder;
        // otherwise it is null. The post body is empty and the recruitment id travels in the URL.
        loader.loadingView(getContext() instanceof LoadingView.LoadingViewHolder
                ? (LoadingView.LoadingViewHolder) getContext() : null)
                .post(getContext(), Urls.sendResume(recruitmentId), new AjaxLoader.AjaxBody());
    }

    /**
     * The host calls this with the login result. Only RESULT_OK continues into the post, so a
     * cancelled login sends nothing.
     */
    public void on_LOGIN(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            sendResumeAfterLogin();
        }
    }
    
    /**
     * A RESULT_OK here marks the job as applied locally without posting again.
     */
    public void on_SEND_RESUME(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            onSendResume();
        }
    }

    /**
     * The checks run in order, so the applied flag wins over the login check and an applied user
     * never reaches the login screen.
     */
    @Click void sendResume() {
        if (isApplied) {
            NetworkAccessor.showMessage(getContext(), "您已申请过此职位");
        } else if (!BaoApplication.getSession().getLoginInfo().hasLogin()) {
            LoginActivity_.intent(getContext())
            .toRegister(true)
            .fromSendResumeBiz(true)
            .startForResult(10009);
        } else {
            sendResumeAfterLogin();
        }
    }

    /**
     * Shared by the ajax success path and on_SEND_RESUME. The callback is optional; when present
     * it always receives true.
     */
    private void onSendResume() {
        sendResumeText.setText("已投简历");
        isApplied = true;
        if (onAppliedCallback != null) {
            onAppliedCallback.callback(isApplied);
        }
    }

}
