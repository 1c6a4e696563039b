/*
 * Stand-in for the WeChat SDK's WXAPIFactory (no registry serves the old com.tencent.mm.sdk
 * package; WeChat is another program, not here). The IWXAPI it makes stands for an installed
 * WeChat whose API level (SUPPORT_API, 0x21020001) supports chats and the timeline. It sends
 * nothing anywhere: registered app ids and every request and response sent are kept, in order, in
 * the public lists below (shared by all instances in the process), for tests to read. With no
 * WeChat to call back, handleIntent finds nothing to handle and returns false.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {

    public static final int SUPPORT_API = 0x21020001;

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
                return false;
            }
        };
    }
}
