/*
 * Stand-in for the WeChat SDK's BaseResp (no registry serves the old com.tencent.mm.sdk package):
 * a response between the app and WeChat, with its error code.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;
    public String transaction;
}
