/*
 * Stand-in for the WeChat SDK's GetMessageFromWX (no registry serves the old com.tencent.mm.sdk
 * package): the response with which the app answers WeChat's request (type 3) for a message.
 */
package com.tencent.mm.sdk.openapi;

public final class GetMessageFromWX {

    private GetMessageFromWX() {
    }

    public static class Resp extends BaseResp {

        public WXMediaMessage message;
    }
}
