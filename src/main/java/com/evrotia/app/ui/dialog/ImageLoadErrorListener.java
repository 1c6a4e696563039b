/*
 * Image loading listener tied to a VerifyCodeDialog. It keeps the base failure handling and adds a
 * "network error" toast, while other loading events keep the base class's behavior.
 */
package com.evrotia.app.ui.dialog;

import android.view.View;

import com.evrotia.app.utils.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadErrorListener extends SimpleImageLoadingListener {
    final VerifyCodeDialog captchaDialog;

    ImageLoadErrorListener(VerifyCodeDialog captchaDialog) {
        this.captchaDialog = captchaDialog;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        ToastUtil.showShortToast("网络错误");
    }
}
