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
        // The activity must still be running and be a BaseActivity with a fragment from
        // getAdapter. Every other case falls through to the network-error toast.
        if (activity != null && activity instanceof BaseActivity && !activity.isFinishing()) {
            ReloadFrameLayout fragment = ((BaseActivity) activity).getAdapter();
            if (fragment != null) {
                fragment.show();
                // Return so a shown fragment is not followed by the toast.
                return;
            }
        }
        ToastUtils.show(activity, "网络异常");
    }
}
