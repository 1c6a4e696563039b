/*
 * Stand-in for the WeChat SDK's WXMediaMessage (no registry serves the old com.tencent.mm.sdk
 * package): the message a share request carries.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
