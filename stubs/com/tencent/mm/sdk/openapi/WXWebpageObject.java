/*
 * Stand-in for the WeChat SDK's WXWebpageObject (no registry serves the old com.tencent.mm.sdk
 * package): a web page message body.
 */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
