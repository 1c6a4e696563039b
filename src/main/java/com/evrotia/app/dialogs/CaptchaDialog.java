/*
 * Shows a non-cancelable captcha prompt inside a SimpleDialog, made of an image fetched from the
 * captcha URL and a text field for the answer. Once the views are bound, afterViews wires the
 * accept button and the keyboard action to onClickSubmitButton and loads the first image.
 * Submitting posts the code to the same URL. A valid answer closes the dialog with result 1001,
 * while a wrong one clears the field and loads a fresh image. The code, input and tips fields are
 * filled in by a subclass before afterViews runs.
 */
package com.evrotia.app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.network.AQuery;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.utils.AppUtils;
import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.GlobalToast;
import com.evrotia.app.utils.UIHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaDialog extends DialogContent<SimpleDialog> {

    ImageView code;

    EditText input;

    TextView tips;

    protected CaptchaDialog(Context context) {
        super(context, new SimpleDialog(context));
    }

    /**
     * Runs once the views are bound. The back key and outside taps are both disabled, and the
     * dialog stays open on accept, so it closes only through dismiss(1001) after a valid answer.
     */
    void afterViews() {
        final SimpleDialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false); // disable press back key
        dialog.setDismissWhenClickAccept(false);
        dialog.setTitleText("输入验证码继续查询");
        dialog.setAcceptListener(new SimpleDialog.AcceptListener() {
            @Override
            protected boolean isAcceptable() {
                return super.isAcceptable();
            }

            @Override
            protected void onAccept() {
                onClickSubmitButton();
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                showKeyboard();
            }
        });
        // Pressing the keyboard's action key goes through the same accept path as the button.
        UIHelper.setOnActionListener(input, new UIHelper.ActionListener() {
            @Override
            public void onAction(TextView v, int actionId) {
                dialog.performAccept();
            }
        });
        getImage();
    }

    private void showKeyboard() {
        UIHelper.focusTo(input);
        AppUtils.showKeyboard(getContext(), input);
    }

    private void onClickSubmitButton() {
        // An empty answer is rejected locally with a toast and the keyboard is reopened, with no
        // request sent.
        String code = input.getText().toString();
        if (TextUtils.isEmpty(code)) {
            GlobalToast.showShort("验证码不能为空");
            showKeyboard();
        } else {
            // Accept is disabled while the request is in flight so the same code cannot be posted
            // twice; afterAjax turns it back on.
            getDialog().setAcceptEnabled(false);
            AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
            body.put("code", code);
            AjaxLoader.from(getContext()).post(getContext(),
                    Urls.captcha(),
                    body,
                    new AjaxLoader.Callback() {
                        @Override
                        public void beforeAjax() {
                        }

                        @Override
                        public void onAjaxSuccess(JSONObject json) {
                            try {
                                boolean isValid = json.getBoolean("isValid");
                                // dismiss(1001) stores 1001 as the result handed to the
                                // DialogCallback, in place of the default 1000 reported for any
                                // other dismissal.
                                if (isValid) {
                                    // accepted result
                                    dismiss(1001);
                                } else {
                                    // A wrong answer empties the field and requests a new image
                                    // for the next attempt.
                                    input.setText("");
                                    NetworkAccessor.showMessage(getContext(),
                                            "验证码错误");
                                    showKeyboard();
                                    getImage();
                                }
                            } catch (JSONException e) {
                                // A response without a boolean isValid lands here and leaves the
                                // dialog open.
                                ErrorHandler.handle(e);
                                GlobalToast.showShort("未知错误");
                            }
                        }

                        @Override
                        public void afterAjax(AjaxLoader.AjaxTask task) {
                            getDialog().setAcceptEnabled(true);
                        }

                        @Override
                        public void onAjaxFailure(int statusCode, JSONObject json,
                                String errorMessage) {
                            GlobalToast.showShort("服务器忙，请稍后重试");
                        }
                    });

        }
    }

    /**
     * Loads the captcha image into code, sending the app's user agent; with both cache flags off,
     * each call requests a new image. A null bitmap means the load failed, so only a toast is
     * shown and the old image stays.
     */
    void getImage() {
        BitmapAjaxCallback callback = new BitmapAjaxCallback() {
            @Override
            public void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                if (bm == null) {
                    GlobalToast.showShort("网络错误");
                } else {
                    iv.setImageBitmap(bm);
                }
            }
        };
        callback.header("User-Agent", BaoApplication.getUserAgent());
        new AQuery(code).image(Urls.captcha(), false, false, 0, 0, callback);
    }

}
