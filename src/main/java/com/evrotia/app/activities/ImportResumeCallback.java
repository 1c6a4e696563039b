/*
 * Turns the server's answer to a resume import into one of three outcomes for
 * ImportResumeActivity: a result and close, a captcha prompt, or a toast. ToastUtils gets the
 * first chance at common status codes. A 400 with a body during a recruitment returns parsed
 * personal info. A 401 either shows a captcha or reports bad credentials. On success with a
 * recruitment, the activity closes and the resume-sent screen opens, marked when the resume is
 * incomplete; without a recruitment, it confirms and closes. onLoadFinished clears the activity's
 * submitting flag so submit can run again.
 */
package com.evrotia.app.activities;

import android.app.Activity;
import android.content.Intent;

import com.evrotia.app.core.ResumeDialogs;
import com.evrotia.app.job.PersonalInfo;
import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.utils.ExceptionUtil;
import com.evrotia.app.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ImportResumeCallback implements FullListener {
    final ImportResumeActivity activity;

    ImportResumeCallback(ImportResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, JSONObject error, String desc) {
        // When the shared handler takes the status code, nothing else runs here.
        if (ToastUtils.handleCommonError(activity, statusCode)) {
            return;
        }

        // For a 400 with a body during a recruitment, the body is parsed as personal info and
        // returned under result code 10001 rather than RESULT_OK. If parsing fails, the message is
        // shown and the screen stays open.
        if (activity.hasRecruitment() && statusCode == 400 && error != null) {
            PersonalInfo basicInfo;
            try {
                basicInfo = PersonalInfo.fromJson(error);
            } catch (JSONException e) {
                ExceptionUtil.printException(e);
                ToastUtils.showToast(activity,
                        "导入失败:" + e.getMessage());
                return;
            }
            Intent result = new Intent();
            result.putExtra("basicInfo", basicInfo);
            activity.setResult(10001, result);

            activity.onToggled(false);

            activity.finish();
        } else if (statusCode == 401) {
            // A 401 with a decodable pic turns on the captcha rows, saves cookie for the next
            // submit and focuses the code field. Without a usable image, the rows are hidden again
            // and the credentials are reported wrong.
            if (error != null
                    && activity.showCaptcha(error.optString("pic"))) {
                activity.showValidateCode();
                activity.captchaCookie = error.optString("cookie");
                activity.validateCodeInput.requestFocus();
            } else {
                ToastUtils.showToast(activity,
                        "输入的帐号或密码有误");
                activity.hideValidateCode();
            }
        } else {
            ToastUtils.showToast(activity,
                    "导入失败，请重试");
            activity.hideValidateCode();
        }
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadFinished(AjaxTask task) {
        // Clearing the flag here lets submit run again after either a success or an error.
        activity.submitting = false;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        if (activity.hasRecruitment()) {
            // A missing integrity counts as 100, which means complete; for example, 80 marks the
            // resume incomplete, while 100 does not.
            int integrity = JsonUtils.getIntOr(resp, "integrity", 100);
            boolean isIncomplete = (integrity < 100);

            if (isIncomplete) {
                // Personal info is parsed only when the response holds more than one field. For
                // example, {"integrity":80} has length 1 and skips parsing. If parsing succeeds,
                // the activity returns closeResume false with the info and no sent screen opens.
                if (resp.length() > 1) {
                    try {
                        PersonalInfo basicInfo = PersonalInfo.fromJson(resp);
                        activity.finishWithResult(false, basicInfo);
                        return;
                    } catch (JSONException e) {
                        ExceptionUtil.printException(e);
                    }
                }
                // Reached when there is nothing to parse or parsing failed: the activity closes
                // with closeResume true and the sent screen opens with the incomplete flag set to
                // true.
                activity.finishFlow();
                ResumeDialogs.openResumeSent(activity,
                        activity.recruitmentId, ResumeSubmitResultActivity.IMPORT_ACTION, true, resp);
            } else {
                activity.finishFlow();
                ResumeDialogs.openResumeSent(activity,
                        activity.recruitmentId, ResumeSubmitResultActivity.IMPORT_ACTION, false, resp);
            }
        } else {
            // Without a recruitment, only the import happened; RESULT_OK carries no extras.
            ToastUtils.showToast(activity, "导入成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
