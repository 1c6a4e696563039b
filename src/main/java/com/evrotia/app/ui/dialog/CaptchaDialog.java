/*
 * Builds the captcha dialog view by inflating R.layout.captcha_dialog into itself and binding its
 * image, input and hint widgets onto the fields of VerifyCodeDialog. Callers use create, which
 * constructs the view and runs onFinishInflate by hand. That call inflates once and calls
 * injector.b(this). The a(root) callback then binds the views, hooks the image tap and calls
 * initDialog.
 */
package com.evrotia.app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public final class CaptchaDialog extends VerifyCodeDialog implements org.a.a.c.a_2, org.a.a.c.b_2 {

    /**
     * Guards onFinishInflate so a second call does not inflate the layout again.
     */
    private boolean initialized = false;
    private final org.a.a.c.c injector = new org.a.a.c.c();

    public CaptchaDialog(Context context) {
        super(context);
        initInjection();
    }

    public static VerifyCodeDialog create(Context context) {
        CaptchaDialog view = new CaptchaDialog(context);
        view.onFinishInflate();
        return view;
    }

    private void initInjection() {
        org.a.a.c.c previousInjector = org.a.a.c.c.a(injector);
        org.a.a.c.c.a(this);
        org.a.a.c.c.a(previousInjector);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.captcha_dialog, this);
            injector.b(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void a(org.a.a.c.a_2 root) {
        captchaImage = (ImageView) root.findViewById(R.id.code);
        codeInput = (EditText) root.findViewById(R.id.input);
        hintText = (TextView) root.findViewById(R.id.tips);
        if (captchaImage != null) {
            // Tapping the captcha image calls getImage, the same call made after a wrong code is
            // entered.
            captchaImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getImage();
                }
            });
        }

        initDialog();
    }
}
