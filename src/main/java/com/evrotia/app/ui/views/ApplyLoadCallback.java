/*
 * Turns the outcome of the resume-submission request into UI for the owning ApplyView. Success
 * marks the job applied and shows the sent-resume screen, while errors become dialogs or toasts. A
 * 400 response leads to one of two resume dialogs whose accept actions, ResumeBasicInfoTask and
 * ResumeTask, reach back through this callback to the view.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.core.ResumeDialogs;
import com.evrotia.app.net.ErrorListener;
import com.evrotia.app.ui.action.ToastUtils;

import org.json.JSONObject;

class ApplyLoadCallback implements ErrorListener {

    final ApplyView owner;

    ApplyLoadCallback(ApplyView owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int error, JSONObject json, String message) {
        // The codes below are examined only when handleCommonError returns false; a true result
        // ends the handling here.
        if (!ToastUtils.handleCommonError(owner.getContext(), error)) {

            if (error == 400) { // Client error，需要完善简历信息
                if (json != null && json.has("id")) { // 简历不完整

                    ResumeDialogs.showIncompleteResumeDialog(owner.getContext(),
                                                             new ResumeBasicInfoTask(this, json));
                } else { // 缺失简历信息
                    ResumeDialogs.showNoResumeDialog(owner.getContext(), new ResumeTask(this));
                }
            } else {
                if (error == 304) {
                    ToastUtils.show(owner.getContext(), "您已申请过此职位");
                } else {
                    ToastUtils.show(owner.getContext(), "发送简历失败:" + error);
                }
            }

        }
    }

    @Override
    public void onSuccess(JSONObject result) {
        owner.markApplied();

        // optBoolean yields false when "completed" is absent, so a missing key passes true as the
        // fourth argument.
        ResumeDialogs.openResumeSent(owner.getContext(), owner.jobId, null, !result.optBoolean("completed"), result);
    }
}
