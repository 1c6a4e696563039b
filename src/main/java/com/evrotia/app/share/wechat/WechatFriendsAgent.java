/*
 * Sends shares to a WeChat chat session: posting is always allowed, and postShare simply defers to
 * the base WeChat flow.
 */
package com.evrotia.app.share.wechat;

import android.app.Activity;

import com.evrotia.app.share.ShareContent;
import com.evrotia.app.share.ShareListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;

public class WechatFriendsAgent extends WechatAgent {
    public WechatFriendsAgent(Activity activity) {
        super(activity);
    }

    @Override
    public void postShare(ShareContent info, ShareListener shareListener) {
        // The override adds nothing, so behaviour is the same as the inherited postShare.
        super.postShare(info, shareListener);
    }

    @Override
    protected boolean canPost(IWXAPI api, ShareListener listener) {
        return true;
    }

    @Override
    protected int getPostScene() {
        return SendMessageToWX.Req.WXSceneSession;
    }
}
