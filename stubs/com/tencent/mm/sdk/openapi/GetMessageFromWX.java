/*
 * Stand-in for the WeChat SDK's GetMessageFromWX (no registry serves the old com.tencent.mm.sdk
 * package): WeChat's request (type 3) for a message, and the response with which the app answers.
 */
package com.tencent.mm.sdk.openapi;

public final class GetMessageFromWX {

    private GetMessageFromWX() {
    }

    public static class Resp extends BaseResp {

        public WXMediaMessage message;
    }

    public static class Req extends BaseReq {

        @Override
        public int getType() {
            return 3;
        }
    }
}
