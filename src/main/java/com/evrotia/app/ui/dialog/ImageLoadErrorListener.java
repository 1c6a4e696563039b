package com.evrotia.app.ui.dialog;

import android.view.View;

import com.evrotia.app.utils.ToastUtil;

class ImageLoadErrorListener extends com.c.a.b.f.c {
    final VerifyCodeDialog captchaDialog;

    ImageLoadErrorListener(VerifyCodeDialog captchaDialog) {
        this.captchaDialog = captchaDialog;
    }

    @Override
    public void a(String imageUri, View view, com.c.a.b.a.b_2 failReason) {
        super.a(imageUri, view, failReason);
        ToastUtil.showShortToast("网络错误");
    }
}
