/*
 * Stand-in for the WeChat SDK's WXTextObject (no registry serves the old com.tencent.mm.sdk
 * package): a text message body.
 */
package com.tencent.mm.sdk.openapi;

public class WXTextObject implements WXMediaMessage.IMediaObject {

    public String text;
}
