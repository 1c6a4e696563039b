/*
 * Sends shares to the WeChat timeline, first checking that the installed WeChat reports a high
 * enough API level and rejecting the share with a toast and a listener failure when it does not.
 */
package com.evrotia.app.share.wechat;

import android.app.Activity;
import android.util.Log;

import com.evrotia.app.share.ShareListener;
import com.evrotia.app.utils.GlobalToast;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;

public class WechatTimelineAgent extends WechatAgent {
    public WechatTimelineAgent(Activity activity) {
        super(activity);
    }

    @Override
    protected boolean canPost(IWXAPI api, ShareListener listener) {
        int supportLevel = api.getWXAppSupportAPI();
        // 0x21020001: first wechat API level that supports the timeline
        if (supportLevel < 553779201) {
            GlobalToast.showShort("当前安装的微信版本("+Integer.toHexString(supportLevel)+")不支持朋友圈功能");
            listener.onShareFailure("不支持朋友圈");
            return false;
        } else {
            Log.d("WechatTimelineAgent", "wechat version=" + Integer.toHexString(supportLevel) + " support timeline");
            return true;
        }
    }

    @Override
    protected int getPostScene() {
        return SendMessageToWX.Req.WXSceneTimeline;
    }
}
