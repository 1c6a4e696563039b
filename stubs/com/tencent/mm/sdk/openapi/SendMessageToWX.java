/*
 * Stand-in for the WeChat SDK's SendMessageToWX (no registry serves the old com.tencent.mm.sdk
 * package): the request that shares a message to a chat (WXSceneSession) or the timeline
 * (WXSceneTimeline), and WeChat's response to it.
 */
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {

        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return 2;
        }
    }

    public static class Resp extends BaseResp {
    }
}
