/*
 * Captcha prompt hosted in a SimpleDialog through DialogContainer. initDialog makes the dialog
 * non-cancellable and keeps it open after accept. It also hooks accept, show and keyboard-action
 * events to helper classes and loads the captcha image. submitCode disables the accept button and
 * then posts the typed code to the captcha URL, with the result going to CaptchaResultCallback.
 */
package com.evrotia.app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.utils.DeviceUtils;
import com.evrotia.app.utils.ToastUtil;
import com.evrotia.app.utils.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VerifyCodeDialog extends DialogContainer {

    ImageView captchaImage;

    EditText codeInput;

    TextView hintText;

    protected VerifyCodeDialog(final Context context) {
        super(context, new SimpleDialog(context));
    }

    final void focusCodeInput() {
        ViewUtils.requestFocusSafe(codeInput);
        DeviceUtils.showKeyboard(getContext(), codeInput);
    }

    final void submitCode() {
        final String code = codeInput.getText().toString();
        // An empty code never reaches the network: a toast is shown and focus and the keyboard
        // return to the input.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast("验证码不能为空");
            focusCodeInput();
        } else {
            ((SimpleDialog) getDialog()).setAcceptEnabled(false);
            final JsonResponseHandler params = new JsonResponseHandler();
            params.put("code", code);
            AjaxLoader.builder(getContext()).createLoader(
                    getContext(),
                    ApiUrls.captchaUrl(), params,
                    new CaptchaResultCallback(this));
        }
    }

    /**
     * codeInput and captchaImage must already be bound, because this method uses both.
     */
    void initDialog() {
        final SimpleDialog dialog = (SimpleDialog) getDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // With dismissOnAccept false, the accept click does not close the dialog; closing is left
        // to the helper callbacks.
        dialog.setDismissOnAccept(false);
        dialog.setTitleText("输入验证码继续查询");
        dialog.setAcceptCallback(new InputConfirmAction(this));
        dialog.setOnShowListener(new CaptchaShowListener(this));
        ViewUtils.bindEditorAction(codeInput, new CaptchaTextClickListener(this, dialog));
        getImage();
    }

    void getImage() {
        // The image is loaded from the same captchaUrl that the code is posted to, and
        // ImageLoadErrorListener handles load failures.
        ImageLoader.getInstance().displayImage(
                ApiUrls.captchaUrl(), captchaImage, new ImageLoadErrorListener(this));
    }
}
