/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass the launching intent to the API
 * object from WechatAgent, which then calls onReq or onResp on this activity. A request of type 3
 * gets a fixed text message in reply, any other request opens the welcome screen, and a successful
 * response reports the share target. Every path finishes the activity.
 */
package com.evrotia.app.bgz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evrotia.app.activities.WelcomeActivity;
import com.evrotia.app.share.ShareHelper;
import com.evrotia.app.share.wechat.WechatAgent;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.GetMessageFromWX;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = WXEntryActivity.class.getSimpleName();

    @Override
    public void onReq(BaseReq req) {
        Log.i(TAG, "onReq: type=" + String.valueOf(req.getType()));
        // finish() only asks for the activity to close, so the switch below still runs in full.
        finish();
        switch (req.getType()) {
            case 3:
                // 微信请求获取消息内容
                WXTextObject textObject = new WXTextObject();
                textObject.text = "曝工资";
                WXMediaMessage mediaMessage = new WXMediaMessage(textObject);
                mediaMessage.description = "曝工资";
                GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
                // The current time in milliseconds serves as the transaction id of the reply.
                resp.transaction = String.valueOf(System.currentTimeMillis());
                resp.message = mediaMessage;
                WechatAgent.getApiObject(this).sendResp(resp);
                break;

            default:
                // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing WelcomeActivity
                // in the task rather than stacking on top of them.
                startActivity(new Intent(this, WelcomeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "onResp: errCode=" + String.valueOf(resp.errCode));
        switch (resp.errCode) {
            // Only ERR_OK leads to a report; any other error code just closes the activity.
            case BaseResp.ErrCode.ERR_OK:
                // 分享成功
                ShareHelper.reportShareTarget(getApplicationContext());
                break;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WechatAgent.getApiObject(this).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the newest intent once the activity is reused.
        setIntent(intent);
        WechatAgent.getApiObject(this).handleIntent(intent, this);
    }
}
