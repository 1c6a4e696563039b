package com.evrotia.app.ui.views;

import android.app.Activity;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.ui.action.ToastUtils;

final class ShowDialogTask implements Runnable {
    final Activity activity;

    ShowDialogTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity must still be running and be a BaseActivity with a bad-network view. Every
        // other case falls through to the network-error toast.
        if (activity != null && activity instanceof BaseActivity && !activity.isFinishing()) {
            ReloadFrameLayout badNetworkView = ((BaseActivity) activity).getBadNetworkView();
            if (badNetworkView != null) {
                badNetworkView.show();
                // Return so a shown view is not followed by the toast.
                return;
            }
        }
        ToastUtils.show(activity, "网络异常");
    }
}
