/*
 * Lets the user import a resume from an outside source by entering that source's account and
 * password, plus a captcha code when asked, and posting them to the source's import URL. submit
 * checks the fields and sends them; ImportResumeCallback receives the answer and reads and writes
 * this activity's submitting, captchaCookie and recruitmentId fields. The callback also calls back
 * into the show and hide helpers and the finish helpers. The submitting flag blocks a second post
 * until the callback clears it when loading ends. With a recruitment id, the request names that
 * recruitment and the button label changes.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.job.PersonalInfo;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.ui.views.TitleBarView;
import com.evrotia.app.utils.ExceptionUtil;
import com.evrotia.app.utils.TextValidator;

public class ImportResumeActivity extends BaseActivity {
    /**
     * refreshTexts joins sourceName into the title and input hints; submit uses sourceId to choose
     * the import URL.
     */
    String sourceName = "";

    String sourceId = "unknown";

    String recruitmentId;

    EditText accountInput;

    EditText passwordInput;

    EditText validateCodeInput;

    ImageView captchaImage;

    TextView submitButton;

    TitleBarView titleBar;

    View validateCodeRow;

    View captchaRow;

    /**
     * submit sets this before posting, and the callback's onLoadFinished clears it; while it is
     * true, submit does nothing.
     */
    boolean submitting = false;

    /**
     * Comes from a 401 answer that carries a captcha. It is sent back as cookie together with the
     * code, and it is cleared whenever the captcha rows are hidden.
     */
    String captchaCookie = null;

    /**
     * Returns RESULT_OK with closeResume, and adds basicInfo only when it is given, then closes.
     * finishFlow passes true and no info; the callback passes false and parsed info for an
     * incomplete resume.
     */
    final void finishWithResult(boolean closeResume, PersonalInfo basicInfo) {
        Intent result = new Intent();
        result.putExtra("closeResume", closeResume);
        if (basicInfo != null) {
            result.putExtra("basicInfo", basicInfo);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    final boolean hasRecruitment() {
        return !TextUtils.isEmpty(recruitmentId);
    }

    final void showValidateCode() {
        validateCodeRow.setVisibility(View.VISIBLE);
        captchaRow.setVisibility(View.VISIBLE);
    }

    final void hideValidateCode() {
        // The cookie is cleared together with the rows, so a later captcha challenge starts
        // without an earlier value.
        captchaCookie = null;

        validateCodeRow.setVisibility(View.GONE);
        captchaRow.setVisibility(View.GONE);
    }

    /**
     * Only text longer than 6 characters is decoded. A Base64 or bitmap exception is logged and
     * yields false, and the caller then reports wrong credentials. The caller passes optString
     * output, which is never null.
     */
    boolean showCaptcha(String captcha) {
        if (captcha.length() > 6) {
            try {
                byte[] bytes = Base64.decode(captcha, Base64.DEFAULT);
                captchaImage.setImageBitmap(BitmapFactory.decodeByteArray(
                        bytes, 0, bytes.length));
                return true;
            } catch (Exception e) {
                ExceptionUtil.printException(e);
            }
        }
        return false;
    }

    /**
     * The button label changes only when there is a recruitment. Title and hints are built from
     * sourceName; for example, a source name X gives the title 导入X简历. The form always starts with
     * the captcha rows hidden.
     */
    void refreshTexts() {
        if (hasRecruitment()) {
            submitButton.setText("导入并投递");
        }
        titleBar.setTitle("导入" + sourceName + "简历");
        accountInput.setHint(sourceName + "帐号（用户名/邮箱/手机号）");
        passwordInput.setHint(sourceName + "密码");

        hideValidateCode();
    }

    void submit() {
        if (!submitting) {
            if (TextValidator.checkNotEmpty(accountInput)
                    && TextValidator.checkNotEmpty(passwordInput)) {
                // The visibility of the code row decides whether this attempt includes a captcha;
                // the row becomes visible only after a 401 answer with a usable image.
                boolean submitWithCaptcha = validateCodeRow
                        .getVisibility() == View.VISIBLE;
                // Without a captcha the code field is not checked; with one, the field must be
                // non-empty or nothing is sent.
                if (!submitWithCaptcha
                        || TextValidator.checkNotEmpty(validateCodeInput)) {
                    // The flag is set before the request goes out, so a quick second tap cannot
                    // post twice.
                    submitting = true;
                    JsonResponseHandler params = new JsonResponseHandler();
                    params.put("username", accountInput.getText().toString());
                    params.put("password", passwordInput.getText().toString());

                    if (hasRecruitment()) {
                        params.put("recruitment_id", recruitmentId);
                    }

                    if (submitWithCaptcha) {
                        // The cookie is optional: the code is sent even when no cookie was
                        // received.
                        if (captchaCookie != null) {
                            params.put("cookie", captchaCookie);
                        }
                        params.put("validateCode",
                                validateCodeInput.getText().toString());
                    }
                    // The import URL depends on sourceId, and ImportResumeCallback handles the
                    // answer for this activity.
                    AjaxLoader.post(this, this,
                            ApiUrls.agentResumeImportUrl(sourceId), params,
                            new ImportResumeCallback(this));
                }
            }
        }
    }

    /**
     * Reports closeResume true with no basic info.
     */
    void finishFlow() {
        finishWithResult(true, null);
    }
}
