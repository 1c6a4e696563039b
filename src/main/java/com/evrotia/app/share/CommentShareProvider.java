/*
 * Builds per-channel share content for a single comment. Each getter creates a fresh ShareContent
 * whose text comes from buildChannelText. Where a link is set, it comes from buildCommentUrl, with
 * the channel name as the fr value. prepareShare records the target in SharePrefs so
 * ShareHelper.reportShareTarget can include it in the report it sends later.
 */
package com.evrotia.app.share;

import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.prefs.SharePrefs;
import com.evrotia.app.ui.dialog.ShareProvider;

public final class CommentShareProvider implements ShareProvider {
    private String commentId;
    private String commentText;

    public CommentShareProvider(String commentId, String company, String commentText) {
        // String.valueOf turns a null id into the text "null" instead of failing.
        this.commentId = String.valueOf(commentId);
        // Only the first "该公司" is replaced, so "该公司待遇好" with company "甲" becomes "甲待遇好"; a null
        // company or comment becomes the text "null".
        this.commentText = String.valueOf(commentText).replaceFirst("该公司", String.valueOf(company));
    }

    @Override
    public void prepareShare(SharePrefs shareSettings) {
        // Type and id are read back by ShareHelper.reportShareTarget and cleared after the report
        // completes.
        shareSettings.getLastShareTargetType().setValue("verification");
        shareSettings.getLastShareTargetId().setValue(commentId);
    }

    /**
     * The timeline text gets a leading "各位，"; Sina text gets the link; other channels use the comment text as is.
     */
    protected String buildChannelText(String channel) {
        return "share_message_android".equals(channel) ? "各位，" + this.commentText
                : "share_sina_android".equals(channel) ? this.commentText +
                        this.buildCommentUrl(channel) : this.commentText;
    }

    /**
     * Both the id and the channel name pass through ApiUrls.encode before they are placed in the
     * comment page address.
     */
    private String buildCommentUrl(String fr) {
        return String.format("http://salary-share.example/html/comment/%s.html?fr=%s",
                ApiUrls.encode(this.commentId), ApiUrls.encode(fr));
    }

    @Override
    public ShareContent getSinaShare() {
        ShareContent content = new ShareContent();
        // The Sina text is the comment followed by its link.
        content.text = buildChannelText("share_sina_android");
        // "SCREEN" makes ShareHelper.prepareAndShare attach the screenshot, scaled down if wider
        // than the display, or the default image.
        content.imageUrl = "SCREEN";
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
        content.link = buildCommentUrl("share_wechat_android");
        content.imageUrl = "LOGO";
        content.text = buildChannelText("share_wechat_android");
        return content;
    }

    @Override
    public ShareContent getTimelineShare() {
        ShareContent content = new ShareContent();
        // Uses the same channel name both as the fr value and as the text key, so this text
        // becomes, e.g., "各位，甲待遇好".
        content.link = buildCommentUrl("share_message_android");
        content.imageUrl = "LOGO";
        content.text = buildChannelText("share_message_android");
        return content;
    }
}
