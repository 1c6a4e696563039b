/*
 * ShareDialog variant that shows only the WeChat friends and timeline buttons plus cancel. Click
 * handling, the share flow and tracking of the pending agent all stay in ShareDialog.onClick.
 */
package com.evrotia.app.ui.dialog;

import android.app.Activity;

import com.evrotia.app.bgz.R;

public class WechatShareDialog extends ShareDialog {

    public WechatShareDialog(Activity activity, ShareResultHandler resultHandler) {
        super(activity, resultHandler);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.share_wechat_only_dialog);

        findViewById(R.id.timelineButton).setOnClickListener(this);
        findViewById(R.id.wechatButton).setOnClickListener(this);
        findViewById(R.id.cancelButton).setOnClickListener(this);
    }
}
