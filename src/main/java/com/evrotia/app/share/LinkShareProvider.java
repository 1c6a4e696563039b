/*
 * Shares an arbitrary web link with an optional image. Each channel tags the link with its own fr
 * value through buildLinkWithSource. A missing image falls back to "LOGO" or to a fixed remote
 * image. Nothing is recorded in SharePrefs.
 */
package com.evrotia.app.share;

import android.text.TextUtils;

import com.evrotia.app.prefs.SharePrefs;
import com.evrotia.app.ui.dialog.ShareProvider;

public class LinkShareProvider implements ShareProvider {
    private String title;
    private String link;
    private String imageUrl;

    public LinkShareProvider(String title, String link, String imageUrl) {
        // Null title and link become "" so later concatenation never prints "null"; imageUrl may
        // stay null, which the getters treat as no image.
        this.title = title == null ? "" : title;
        this.link = link == null ? "" : link;
        this.imageUrl = imageUrl;
    }

    @Override
    public void prepareShare(SharePrefs shareSettings) {
    }

    private String buildLinkWithSource(String fr) {
        return this.link
                + (this.link.indexOf("?") < 0 ? "?" : "&") + "fr=" + fr;
    }

    @Override
    public ShareContent getSinaShare() {
        ShareContent content = new ShareContent();
        content.useScreenshot = true;
        content.imageUrl = "SCREEN";
        content.text = this.title + buildLinkWithSource("share_sina_android");
        return content;
    }

    @Override
    public ShareContent getQzoneShare() {
        ShareContent content = new ShareContent();
        // Qzone gets the tagged link both appended to the text and in the link field.
        content.text = this.title + buildLinkWithSource("share_qzone_android");
        content.link = buildLinkWithSource("share_qzone_android");
        // The fallback is a full address, which ShareHelper.prepareAndShare does not map, so
        // content.image stays null there.
        content.imageUrl = TextUtils.isEmpty(this.imageUrl) ? "http://salary-share.example/img/weixin-share.jpg"
                : this.imageUrl;
        return content;
    }

    @Override
    public ShareContent getWechatShare() {
        ShareContent content = new ShareContent();
        // A null or empty imageUrl becomes "LOGO", which ShareHelper maps to a bundled drawable.
        content.imageUrl = TextUtils.isEmpty(this.imageUrl) ? "LOGO"
                : this.imageUrl;
        content.link = buildLinkWithSource("share_wechat_android");
        content.text = this.title;
        return content;
    }

    @Override
    public ShareContent getTimelineShare() {
        ShareContent content = new ShareContent();
        content.imageUrl = TextUtils.isEmpty(this.imageUrl) ? "LOGO"
                : this.imageUrl;
        content.link = buildLinkWithSource("share_message_android");
        content.text = this.title;
        return content;
    }

}
