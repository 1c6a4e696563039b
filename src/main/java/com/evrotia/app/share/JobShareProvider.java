/*
 * Builds per-channel share content for a job listing, with texts that combine company, job title
 * and city. Sina embeds the job page address in its text, while the other channels use the link
 * field. Each address comes from buildJobUrl with the channel name as fr. prepareShare records the
 * job as the last share target for the later report.
 */
package com.evrotia.app.share;

import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.prefs.SharePrefs;
import com.evrotia.app.ui.dialog.ShareProvider;

public final class JobShareProvider implements ShareProvider {
    private String jobId;
    private String city;
    private String jobTitle;
    private String company;
    /**
     * Used only in the WeChat text.
     */
    private int salary;

    public JobShareProvider(String company, String jobTitle, String jobId,
            int salary, String city) {
        this.company = company;
        this.jobTitle = jobTitle;
        this.jobId = jobId;
        this.salary = salary;
        this.city = city;
    }

    @Override
    public void prepareShare(SharePrefs shareSettings) {
        shareSettings.getLastShareTargetType().setValue("job");
        shareSettings.getLastShareTargetId().setValue(jobId);
    }

    /**
     * Both the job id and the channel name are passed through ApiUrls.encode before formatting.
     */
    private static String buildJobUrl(String jobId, String fr) {
        return String.format("http://salary-share.example/html/job/%s.html?fr=%s",
                ApiUrls.encode(jobId), ApiUrls.encode(fr));
    }

    @Override
    public ShareContent getSinaShare() {
        ShareContent content = new ShareContent();
        content.text = "#薪酬圈#" + company +
                this.jobTitle + "职位原来在" +
                this.city + "是这个水平！" +
                "详情猛戳" + buildJobUrl(jobId, "share_sina_android") + " （分享自@薪酬圈）";
        content.imageUrl = "SCREEN";
        return content;
    }

    @Override
    public ShareContent getQzoneShare() {
        ShareContent content = new ShareContent();
        content.text = "#薪酬圈#" + company +
                this.jobTitle + "职位原来在" + this.city + "是这个水平！";
        content.link = buildJobUrl(this.jobId, "share_qzone_android");
        content.imageUrl = "http://salary-share.example/img/weixin-share.jpg";
        return content;
    }

    @Override
    public ShareContent getWechatShare() {
        ShareContent content = new ShareContent();
        // City "北京", title "工程师" and salary 20000 give "北京，工程师，月薪20000！赶快围观是哪家公司！"; the company is
        // left out of this text.
        content.text = this.city + "，" + this.jobTitle + "，月薪" +
                this.salary + "！赶快围观是哪家公司！";
        content.link = buildJobUrl(this.jobId, "share_wechat_android");
        content.imageUrl = "LOGO";
        return content;
    }

    @Override
    public ShareContent getTimelineShare() {
        ShareContent content = new ShareContent();
        // Unlike Qzone, the timeline text uses a "[薪酬圈]" prefix and puts "公司" after the company
        // name.
        content.text = "[薪酬圈]" + company + "公司" +
                this.jobTitle + "职位原来在" +
                this.city + "是这个水平！";
        content.link = buildJobUrl(this.jobId, "share_message_android");
        content.imageUrl = "LOGO";
        return content;
    }
}
