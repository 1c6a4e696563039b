/*
 * Handles the server reply to a submitted captcha code. A valid code closes the dialog with result
 * 1001. An invalid one clears the input, warns, refocuses and fetches a new image.
 */
package com.evrotia.app.ui.dialog;

import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.utils.ExceptionUtil;
import com.evrotia.app.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CaptchaResultCallback implements FullListener {
    final VerifyCodeDialog captchaDialog;

    CaptchaResultCallback(VerifyCodeDialog captchaDialog) {
        this.captchaDialog = captchaDialog;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onError(int statusCode, JSONObject jsonObject, String defaultErrorMsg) {
        // Shows "server busy, please try again later" for any error status.
        ToastUtil.showShortToast("服务器忙，请稍后重试");
    }

    /**
     * Re-enables the accept button of the owning SimpleDialog whether the check succeeded or
     * failed.
     */
    @Override
    public void onLoadFinished(AjaxTask aTask) {
        ((com.evrotia.app.ui.dialog.SimpleDialog) captchaDialog.getDialog()).setAcceptEnabled(true);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            // getBoolean throws JSONException when isValid is absent or not a boolean, which lands
            // in the catch and shows "unknown error".
            if (jsonObject.getBoolean("isValid")) {
                captchaDialog.dismissWithResult(1001);
            } else {
                captchaDialog.codeInput.setText("");
                ToastUtils.showToast(captchaDialog.getContext(), "验证码错误");
                captchaDialog.focusCodeInput();
                captchaDialog.getImage();
            }
        } catch (JSONException e) {
            ExceptionUtil.printException(e);
            ToastUtil.showShortToast("未知错误");
        }
    }
}
