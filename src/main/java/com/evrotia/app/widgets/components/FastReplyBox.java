/*
 * A reply input box whose child views are bound by AndroidAnnotations. Submitting posts the
 * entered text to the URL the Controller supplies and hands the server's answer back to it. The
 * android:hint from the layout is read in the constructor and applied once the children are bound.
 * While a request is in flight, the field and button are disabled and a second submit is ignored;
 * success clears the field.
 */
package com.evrotia.app.widgets.components;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.utils.AppUtils;
import com.evrotia.app.utils.UIHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EViewGroup
public class FastReplyBox extends FrameLayout {
    @ViewById
    EditText text;
    @ViewById
    View submitButton;
    private String initHint;
    private Controller controller;
    private boolean isSubmitting;

    public FastReplyBox(Context context) {
        // This constructor reads no attributes, so no initial hint is applied.
        super(context);
    }

    public FastReplyBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public FastReplyBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // A hint written as a resource reference yields its id. Otherwise the literal string
            // is read, which is null when no hint is given.
            int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
            if (res != 0) { // resource id
                initHint = context.getResources().getString(res);
            } else {
                initHint = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint");
            }
        }
    }

    @AfterViews
    void afterViews() {
        // Applied here rather than in the constructor because text is only bound once the views
        // have been injected.
        if (initHint != null) {
            text.setHint(initHint);
        }
    }

    public String getText() {
        return text.getText().toString();
    }

    public void setController(Controller ctrl) {
        this.controller = ctrl;
    }

    @Click
    void submit() {
        assert controller != null;
        String content = text.getText().toString();
        // Empty text shows a message and returns focus to the field without sending.
        // Whitespace-only text is not empty here and is sent.
        if (TextUtils.isEmpty(content)) {
            NetworkAccessor.showMessage(getContext(), "请输入内容");
            UIHelper.focusTo(text);
        } else if (!isSubmitting) {
            AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
            controller.fillBody(body, content);

            // Casts the context to Activity, so the box must be inflated with an Activity context.
            AppUtils.hideKeyboard((Activity) getContext());
            AjaxLoader.from(getContext()).post(getContext(), controller.getUrl(), body,
                    new AjaxLoader.Callback() {

                        @Override
                        public void beforeAjax() {
                            isSubmitting = true;
                            text.setEnabled(false);
                            submitButton.setEnabled(false);
                        }

                        @Override
                        public void afterAjax(AjaxLoader.AjaxTask task) {
                            isSubmitting = false;
                            text.setEnabled(true);
                            submitButton.setEnabled(true);
                        }

                        @Override
                        public void onAjaxSuccess(JSONObject json) {
                            // The field is cleared before the controller's handler runs, so
                            // getText() called inside that handler returns an empty string.
                            text.setText("");
                            controller.onAjaxSuccess(json);
                        }

                        @Override
                        public void onAjaxFailure(int statusCode, JSONObject json,
                                String errorMessage) {
                            // On failure the text stays in the field for another attempt.
                            controller.onAjaxFailure(statusCode, json, errorMessage);
                        }

                    });
        }
    }

    /**
     * submit calls fillBody before getUrl, then calls one of the two result methods once the
     * request finishes.
     */
    public static interface Controller {
        String getUrl();

        void fillBody(AjaxLoader.AjaxBody body, String content);

        void onAjaxSuccess(JSONObject json);

        void onAjaxFailure(int statusCode, JSONObject json, String errorMessage);
    }
}
