/*
 * Builds per-channel share content for a company page, using one slogan that embeds the company
 * name. buildShareUrl formats the company page address with the channel name as its fr value. The
 * Sina text carries that address inline, while the other channels put it in the link field.
 * prepareShare records the company as the last share target for the later report.
 */
package com.evrotia.app.share;

import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.prefs.SharePrefs;
import com.evrotia.app.ui.dialog.ShareProvider;

public final class CompanyShareProvider implements ShareProvider {
    private String name;
    private String companyId;

    /**
     * Argument order is name first, then id, which is the reverse of field assignment order.
     */
    public CompanyShareProvider(String name, String companyId) {
        this.companyId = companyId;
        this.name = name;
    }

    @Override
    public void prepareShare(SharePrefs shareSettings) {
        shareSettings.getLastShareTargetType().setValue("company");
        shareSettings.getLastShareTargetId().setValue(companyId);
    }

    /**
     * Public and static, so a page address can be built without a provider instance; both id and
     * channel name go through ApiUrls.encode.
     */
    static public String buildShareUrl(String companyId, String fr) {
        return String.format("http://salary-share.example/html/company/%s.html?fr=%s",
                ApiUrls.encode(companyId), ApiUrls.encode(fr));
    }

    @Override
    public ShareContent getSinaShare() {
        ShareContent content = new ShareContent();
        // No link field is set for Sina, so the address sits inside the text between the slogan
        // and the attribution.
        content.text = "哇塞！" + this.name + "的薪资待遇原来如此！"
                + buildShareUrl(this.companyId, "share_sina_android") + " （分享自@薪酬圈）";
        content.imageUrl = "SCREEN";
        return content;
    }

    @Override
    public ShareContent getQzoneShare() {
        ShareContent content = new ShareContent();
        content.text = "哇塞！" + this.name + "的薪资待遇原来如此！";
        content.link = buildShareUrl(this.companyId, "share_qzone_android");
        // A full image address is not a key that ShareHelper.prepareAndShare maps, so that method
        // leaves content.image null for this channel.
        content.imageUrl = "http://salary-share.example/img/weixin-share.jpg";
        return content;
    }

    @Override
    public ShareContent getWechatShare() {
        ShareContent content = new ShareContent();
        content.text = "哇塞！" + this.name + "的薪资待遇原来如此！";
        content.link = buildShareUrl(this.companyId, "share_wechat_android");
        // "LOGO" is mapped by ShareHelper to the share_logo drawable.
        content.imageUrl = "LOGO";
        return content;
    }

    @Override
    public ShareContent getTimelineShare() {
        ShareContent content = new ShareContent();
        content.text = "哇塞！" + this.name + "的薪资待遇原来如此！";
        content.link = buildShareUrl(this.companyId, "share_message_android");
        content.imageUrl = "LOGO";
        return content;
    }
}
