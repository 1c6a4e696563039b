/*
 * Stand-in for the WeChat SDK's WXAPIFactory (no registry serves the old com.tencent.mm.sdk
 * package; WeChat is another program, not here). The IWXAPI it makes stands for an installed
 * WeChat whose API level (SUPPORT_API, 0x21020001) supports chats and the timeline. It sends
 * nothing anywhere: registered app ids and every request and response sent are kept, in order, in
 * the public lists below (shared by all instances in the process), for tests to read.
 * handleIntent reads what WeChat delivers to the app's <package>.wxapi.WXEntryActivity: extra
 * EXTRA_COMMAND_TYPE (int) 2 = the response to a SendMessageToWX request (errCode from
 * EXTRA_ERR_CODE, 0 = ERR_OK, transaction from EXTRA_TRANSACTION) -> onResp; 3 = WeChat asking
 * for a message (GetMessageFromWX.Req) -> onReq; anything else is not handled (false).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {

    public static final int SUPPORT_API = 0x21020001;
    public static final String EXTRA_COMMAND_TYPE = "wx.command_type";
    public static final String EXTRA_ERR_CODE = "wx.err_code";
    public static final String EXTRA_TRANSACTION = "wx.transaction";

    public static final List<String> registeredApps = Collections.synchronizedList(new ArrayList<String>());
    public static final List<BaseReq> sentRequests = Collections.synchronizedList(new ArrayList<BaseReq>());
    public static final List<BaseResp> sentResponses = Collections.synchronizedList(new ArrayList<BaseResp>());

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                registeredApps.add(id);
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public int getWXAppSupportAPI() {
                return SUPPORT_API;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                sentRequests.add(req);
                return true;
            }

            @Override
            public boolean sendResp(BaseResp resp) {
                sentResponses.add(resp);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                int type = intent == null ? 0 : intent.getIntExtra(EXTRA_COMMAND_TYPE, 0);
                if (type == 2) {
                    SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
                    resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                    resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                    handler.onResp(resp);
                    return true;
                } else if (type == 3) {
                    GetMessageFromWX.Req req = new GetMessageFromWX.Req();
                    req.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                    handler.onReq(req);
                    return true;
                }
                return false;
            }
        };
    }
}
