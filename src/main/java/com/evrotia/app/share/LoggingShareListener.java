/*
 * Wraps a caller's ShareListener so that every result is logged under the tag "ShareAgent" and
 * every failure also shows a toast. The result is then forwarded to the wrapped listener, if there
 * is one.
 */
package com.evrotia.app.share;

import android.text.TextUtils;
import android.util.Log;

import com.evrotia.app.utils.ToastUtil;

class LoggingShareListener implements ShareListener {
    final ShareAgent agent;
    final ShareListener listener;

    LoggingShareListener(ShareAgent agent, ShareListener listener) {
        this.agent = agent;
        this.listener = listener;
    }

    @Override
    public void onShareSuccess() {
        Log.i("ShareAgent", "onShareSuccess");
        if (listener != null) {
            listener.onShareSuccess();
        }
    }

    @Override
    public void onShareFailure(String message) {
        // Empty or null messages are shown as the generic "分享失败".
        ToastUtil.showShortToast(TextUtils.isEmpty(message) ? "分享失败" : message);
        Log.e("ShareAgent", "share failure: " + message);
        if (listener != null) {
            // Forwards the original message, even when empty, not the toast fallback.
            listener.onShareFailure(message);
        }
    }

}
