/*
 * Imports a resume from an external source by posting the user's account and password, and a
 * captcha when one is asked for, to the import endpoint. When a recruitment id is passed in, the
 * same request also sends the resume to that recruitment. submit checks the fields, builds the
 * body and posts it. The callback either finishes with a result or, on a 401 that carries a
 * decodable image, shows the captcha row and keeps the returned cookie for the next submit. The
 * captcha row's visibility is the state shared between calls: it decides whether captcha text and
 * cookie are sent, and hiding it always clears the cookie.
 */
package com.evrotia.app.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.common.TitleBar;
import com.evrotia.app.entities.Resume;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.recruitment.ResumeSentActivity;
import com.evrotia.app.recruitment.SendResumeBiz;
import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.JsonParser;
import com.evrotia.app.utils.TextViewValidator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.import_resume_activity)
public class ImportResumeActivity extends BaseActivity {

    @ViewById
    TitleBar titlebar;

    @ViewById
    EditText accountText;

    @ViewById
    EditText passwordText;

    @ViewById
    TextView submitButton;


    @ViewById
    View captchaRow;

    @ViewById
    View captchaLine;

    @ViewById
    ImageView captchaImage;

    @ViewById
    EditText captchaText;

    /**
     * Defaults to empty so that the title and hints read without a prefix when the extra is
     * absent.
     */
    @Extra
    String sourceName = "";


    /**
     * Goes into the import URL, so a caller that passes no source posts to the "unknown" source.
     */
    @Extra
    String sourceId = "unknown";

    @Extra
    String recruitmentId;

    /**
     * Any non-empty recruitmentId means import-and-send mode; null and "" both mean import only.
     */
    private boolean isSendResumeMode() {
        return !TextUtils.isEmpty(recruitmentId);
    }

    @AfterViews
    void afterViews() {
        if (isSendResumeMode()) {
            submitButton.setText("导入并投递");
        }

        titlebar.setTitle("导入" + sourceName + "简历");

        accountText.setHint(sourceName + "帐号（用户名/邮箱/手机号）");
        passwordText.setHint(sourceName + "密码");

        // Runs once the views exist, so the first submit always starts with the captcha row gone
        // and no cookie.
        hideValidCode();
    }

    /**
     * Set just before the post and cleared in afterAjax, so taps made while a request is in flight
     * do nothing instead of sending duplicates.
     */
    private boolean isSubmitting = false;

    @Click
    void submit() {
        if (isSubmitting) return;

        if (TextViewValidator.notEmpty(accountText)
                && TextViewValidator.notEmpty(passwordText)) {

            // The visible captcha row is the only sign that the server asked for a captcha. A
            // blank captcha returns here, before isSubmitting is set, so the user can fill it in
            // and tap again.
            boolean requiresValidCode = captchaRow.getVisibility() == View.VISIBLE;
            if (requiresValidCode) {
                if (!TextViewValidator.notEmpty(captchaText)) return;
            }
            isSubmitting = true;

            AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
            body.put("username", accountText.getText().toString());
            body.put("password", passwordText.getText().toString());
            if (isSendResumeMode()) {
                body.put("recruitment_id", recruitmentId);
            }

            if (requiresValidCode) {
                // The cookie comes from the 401 that revealed the captcha and is sent back with
                // the typed code; it is null only if the row was shown without a stored cookie.
                if (cookie != null) {
                    body.put("cookie", cookie);
                }
                body.put("validateCode", captchaText.getText().toString());
            }

            AjaxLoader.post(this, this, Urls.importResume(sourceId), body, new AjaxLoader.Callback() {

                @Override
                public void beforeAjax() {

                }

                @Override
                public void afterAjax(AjaxLoader.AjaxTask task) {
                    isSubmitting = false;
                }

                @Override
                public void onAjaxSuccess(JSONObject json) {
                    if (isSendResumeMode()) {
                        boolean resumeIncomplete = false;

                        // A missing "integrity" counts as 100, so such a response is treated as a
                        // complete resume.
                        int integrity = JsonParser.optInteger(json, "integrity", 100);
                        if (integrity < 100) {
                            resumeIncomplete = true;
                        }

                        if (resumeIncomplete) {
                            // More than one field means the response carries basic info besides
                            // integrity. That info is parsed and returned with closeResume false;
                            // for example {"integrity":60} has length 1 and skips to the generic
                            // path below.
                            if (json.length() > 1) {
                                try {
                                    Resume.Base base = Resume.Base.parse(json);
                                    onResumeSent(false, base);
                                    return;
                                } catch (JSONException e) {
                                    ErrorHandler.handle(e);
                                }
                            }

                            // Reached for a bare incomplete response or a failed parse: the
                            // activity finishes with closeResume true and SendResumeBiz is told
                            // the resume is incomplete.
                            on_RESUME_SENT();
                            SendResumeBiz.onResumeSent(ImportResumeActivity.this,
                                    recruitmentId, ResumeSentActivity.FR_IMPORT, true, json);
                        } else {
                            on_RESUME_SENT();
                            SendResumeBiz.onResumeSent(ImportResumeActivity.this,
                                    recruitmentId, ResumeSentActivity.FR_IMPORT, false, json);
                        }

                    } else {
                        // In import-only mode the caller gets plain RESULT_OK with no data.
                        NetworkAccessor.showMessage(ImportResumeActivity.this, "导入成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onAjaxFailure(int statusCode, JSONObject json, String message) {
                    // Network-level failures get only a toast; captcha state and fields are left
                    // as they are for a retry.
                    if (NetworkAccessor.showToastIfBadNetwork(ImportResumeActivity.this, statusCode)) {
                        return;
                    }

                    // A 400 in send mode with a body returns the parsed basic info under result
                    // code 10001, with no finish animation. If parsing fails, the exception text
                    // is shown and the activity stays open.
                    if (isSendResumeMode() && statusCode == 400 && json != null) {
                        try {
                            Resume.Base base = Resume.Base.parse(json);
                            Intent i = new Intent();
                            i.putExtra("basicInfo", base);
                            setResult(10001, i);
                            setFinishAnimationEnabled(false);
                            finish();

                        } catch (JSONException e) {
                            ErrorHandler.handle(e);
                            NetworkAccessor.showMessage(ImportResumeActivity.this,
                                    "导入失败:" + e.getMessage());
                            return;
                        }


                    } else if (statusCode == 401) {
                        // Stays false when there is no body, no "pic", or the image fails to
                        // decode; all three cases are reported as a wrong account or password.
                        boolean hasValidCode = false;
                        if (json != null) {
                            // 需要获取验证码
                            String pic = json.optString("pic");
                            hasValidCode = !TextUtils.isEmpty(pic) && decodeValidCode(pic);
                        }

                        if (hasValidCode) {
                            showValidCode();
                            // optString yields "" when "cookie" is absent, so after a captcha is
                            // shown the cookie is non-null and is sent even if empty.
                            cookie = json.optString("cookie");
                            captchaText.requestFocus();
                        } else {
                            NetworkAccessor.showMessage(ImportResumeActivity.this, "输入的帐号或密码有误");
                            hideValidCode();
                        }

                    } else {
                        // Any other status hides the captcha, which also drops the cookie, so the
                        // next submit starts without captcha fields.
                        NetworkAccessor.showMessage(ImportResumeActivity.this,
                                "导入失败，请重试");
                        hideValidCode();
                    }
                }
            });

        }

    }

    /**
     * Finishes with RESULT_OK. The closeResume extra carries sent, and basicInfo is attached only
     * when it is non-null.
     */
    private void onResumeSent(boolean sent, Resume.Base basicInfo) {
        Intent i = new Intent();
        i.putExtra("closeResume", sent);
        if(basicInfo != null) {
            i.putExtra("basicInfo", basicInfo);
        }
        setResult(RESULT_OK, i);
        finish();
    }

    void on_RESUME_SENT() {
        onResumeSent(true, null);
    }

    /**
     * Base64-decodes the string and shows the bitmap. It returns false after reporting any thrown
     * exception, and the caller then shows the credentials message instead of the captcha.
     */
    boolean decodeValidCode(String pic) {
        try {
            byte[] bytes = Base64.decode(pic, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            captchaImage.setImageBitmap(bitmap);
            return true;
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }

        return false;
    }

    private void showValidCode() {
        captchaRow.setVisibility(View.VISIBLE);
        captchaLine.setVisibility(View.VISIBLE);
    }

    private void hideValidCode() {
        // Cleared together with hiding so that a cookie from an earlier captcha is never sent
        // after the row has gone.
        cookie = null;
        captchaRow.setVisibility(View.GONE);
        captchaLine.setVisibility(View.GONE);
    }

    /**
     * Set only from a 401 response that carried a decodable captcha, and reset to null by every
     * hideValidCode call.
     */
    private String cookie = null;
}
