/*
 * Base provider for screenshot-only shares. Each channel getter sets the "SCREEN" image and the
 * screenshot flag, leaves the link unset, and asks the subclass for that channel's text, using the
 * same channel names the other providers use as fr values.
 */
package com.evrotia.app.share;

import com.evrotia.app.ui.dialog.ShareProvider;

abstract class TemplateShareBase implements ShareProvider {
    /**
     * Receives "share_sina_android", "share_qzone_android", "share_wechat_android" or
     * "share_message_android"; returning "" leaves that channel without text.
     */
    protected abstract String buildChannelText(String channel);

    @Override
    public ShareContent getSinaShare() {
        ShareContent content = new ShareContent();
        content.useScreenshot = true;
        content.imageUrl = "SCREEN";
        content.text = buildChannelText("share_sina_android");
        return content;
    }

    @Override
    public ShareContent getQzoneShare() {
        ShareContent content = new ShareContent();
        content.useScreenshot = true;
        content.imageUrl = "SCREEN";
        content.text = buildChannelText("share_qzone_android");
        return content;
    }

    @Override
    public ShareContent getWechatShare() {
        ShareContent content = new ShareContent();
        content.useScreenshot = true;
        content.imageUrl = "SCREEN";
        content.text = buildChannelText("share_wechat_android");
        return content;
    }

    @Override
    public ShareContent getTimelineShare() {
        ShareContent content = new ShareContent();
        content.useScreenshot = true;
        content.imageUrl = "SCREEN";
        content.text = buildChannelText("share_message_android");
        return content;
    }
}
