/*
 * Click handler for the wait-tomorrow row. It shows a toast saying how many searches logging in
 * tomorrow will add; loginCount 3 gives a message naming 3.
 */
package com.evrotia.app.ui.dialog;

import android.view.View;

import com.evrotia.app.ui.action.ToastUtils;

class WaitTomorrowClickListener implements View.OnClickListener {
    WaitTomorrowClickListener(final SearchLimitDialog dialog, final int loginCount) {
        this.owner = dialog;
        this.loginCount = loginCount;
    }

    @Override
    public void onClick(View view) {
        ToastUtils.showToast(owner.getContext(), "明天登录会赠送您" + loginCount + "次查询机会");
    }

    final SearchLimitDialog owner;

    final int loginCount;
}
