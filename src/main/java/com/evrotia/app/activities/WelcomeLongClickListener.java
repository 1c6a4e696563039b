/*
 * A long press shows a long toast with the version name and code, the push token and the market
 * channel.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.utils.ToastUtil;

class WelcomeLongClickListener implements View.OnLongClickListener {
    final WelcomeActivity activity;

    WelcomeLongClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        ToastUtil.showLongToast("v" + BaoApplication.getVersionName() + "/" + BaoApplication.getVersionCode() + "\n"
                + BaoApplication.getPushToken() + "\nfr: " + BaoApplication.getMarketChannel());
        // Returning true consumes the long press, so no normal click follows.
        return true;
    }
}
