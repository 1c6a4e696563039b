/*
 * Stand-in for the WeChat SDK's IWXAPIEventHandler (no registry serves the old com.tencent.mm.sdk
 * package): what IWXAPI.handleIntent calls with a request or response from WeChat.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
