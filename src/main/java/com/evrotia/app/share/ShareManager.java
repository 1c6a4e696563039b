/*
 * Builds per-channel share content and sends it, then claims a share reward from the server. Each
 * nested policy turns one kind of screen (web page, topic, event, evaluation, rank, question, job,
 * company) into a ShareInfo for weibo, qzone, wechat and timeline, with text, link and an image
 * key. share() turns that image key into a Bitmap and hands the ShareInfo to a ShareAgent. Some
 * policies also record a target type and id in SharePref_ through storeSharePrefs.
 * requestShareAwards later sends that record with the stored agent tag and clears all three
 * preference values whether the request succeeds or fails.
 */
package com.evrotia.app.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.dialogs.ShareDialog;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.prefs.SharePref_;
import com.evrotia.app.utils.Chinese;
import com.evrotia.app.utils.ErrorHandler;
import com.evrotia.app.utils.GlobalToast;
import com.evrotia.app.utils.HtmlText;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Only static helpers and nested policies; nothing in it keeps per-instance state.
 */
public class ShareManager {

    // 内置分享图片的 drawable 资源 id
    private static HashMap<String, Integer> embedImages = new HashMap<String, Integer>();
    static {
        // Keys here are the symbolic names a policy may put in ShareInfo.imageUrl; share() decodes
        // the mapped drawable id when it sees one of them.
        embedImages.put("LOGO", 2130837969);
        embedImages.put("EVALUTION_HIGH", 2130837967);
        embedImages.put("EVALUTION_MIDDLE", 2130837971);
        embedImages.put("EVALUTION_LOW", 2130837970);
        embedImages.put("MAN_1", 2130837634);
        embedImages.put("MAN_2", 2130837635);
        embedImages.put("MAN_3", 2130837636);
        embedImages.put("MAN_4", 2130837637);
        embedImages.put("MAN_5", 2130837638);
        embedImages.put("FEMALE_1", 2130837629);
        embedImages.put("FEMALE_2", 2130837630);
        embedImages.put("FEMALE_3", 2130837631);
        embedImages.put("FEMALE_4", 2130837632);
        embedImages.put("FEMALE_5", 2130837633);
    }

    /**
     * Resolves info.imageUrl into info.bitmap, then delegates to the agent. The special keys are
     * "DEFAULT", "SCREEN" and any key in embedImages. Any other value, such as a remote image
     * address, leaves bitmap null.
     */
    public static void share(ShareAgent agent, ShareInfo info, Activity activity, Bitmap screen,
                             ShareAgent.ShareListener shareListener) {
        // The device width in pixels is the upper bound for a shared screenshot.
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        Bitmap bmp = null;
        // "DEFAULT" ignores the screen argument and always decodes the same built-in drawable.
        if ("DEFAULT".equals(info.imageUrl)) {

            bmp = BitmapFactory.decodeResource(activity.getResources(), 2130837592);
        } else if ("SCREEN".equals(info.imageUrl)) {
            bmp = screen;
            // Only a screenshot wider than the display is shrunk, keeping its aspect ratio. For
            // example, a 1440x2560 capture on a 1080-wide screen gives h = 2560 / 1440 * 1080 =
            // 1920, so the result is 1080x1920.
            if (bmp != null && bmp.getWidth() > screenWidth) {
                // 压缩截图，防止分享时图片过大
                int h = (int)((float)bmp.getHeight() / bmp.getWidth() * screenWidth);
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, screenWidth, h, true);
                // The caller's screen bitmap is recycled once the scaled copy exists, so the
                // caller must not draw or reuse it after this call.
                bmp.recycle();
                bmp = scaledBitmap;
            }
            // A missing screenshot falls back to the same drawable used for "DEFAULT", so "SCREEN"
            // always yields a bitmap.
            if (bmp == null) {
                bmp = BitmapFactory.decodeResource(activity.getResources(),
                        2130837592);
            }

        } else {
            // An unknown key is not an error; bmp stays null and the agent receives the info
            // without a bitmap.
            if (embedImages.containsKey(info.imageUrl)) {
                bmp = BitmapFactory.decodeResource(activity.getResources(),
                        embedImages.get(info.imageUrl));
            }
        }
        // The resolved bitmap is written into the caller's ShareInfo, which mutates it before it
        // is shared.
        info.bitmap = bmp;
        agent.share(info, shareListener);
    }

    /**
     * 请求领分享奖
     */
    public static void requestShareAwards(final Context context) {
        // Reads the pending share recorded in preferences: the agent tag goes into the URL, and
        // the target type and id go into the POST body.
        final SharePref_ pref = new SharePref_(context);
        final String shareFr = pref.lastShareAgent().getOr("");
        AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
        final String targetType = pref.lastShareTargetType().getOr("");
        final String targetId = pref.lastShareTargetId().getOr("");
        // The type and id are sent only as a pair and only when a type was stored. Policies whose
        // storeSharePrefs is empty leave the type blank, so the request carries just the agent
        // tag.
        if (!TextUtils.isEmpty(targetType)) {
            body.put("type", targetType);
            body.put("id", targetId);
        }

        // The request runs asynchronously; this method returns before either callback fires, and
        // the callbacks write through a fresh SharePref_ on the captured context.
        AjaxLoader.from(context).post(context, Urls.shareAward(shareFr),
                body,
                new AjaxLoader.Callback() {

                    @Override
                    public void beforeAjax() {
                    }

                    @Override
                    public void afterAjax(AjaxLoader.AjaxTask task) {
                    }

                    @Override
                    public void onAjaxSuccess(JSONObject response) {
                        // Clearing all three values after success keeps the next reward request
                        // from resending this share.
                        new SharePref_(context).edit()
                                .lastShareAgent().put("")
                                .lastShareTargetType().put("")
                                .lastShareTargetId().put("")
                                .apply();
                    }

                    @Override
                    public void onAjaxFailure(int statusCode, JSONObject errorBody,
                                              String errorStr) {
                        // On failure the user sees a toast, and a log line with device, version,
                        // status and share values is written and reported through ErrorHandler.
                        // String.valueOf prints "null" for any missing part.
                        GlobalToast.showShort("获取分享奖励失败，请稍后重试");
                        String errormsg = "instrument_id="
                                + BaoApplication.getInstrumentId()
                                + ", android_id=" + BaoApplication.getAndroidId()
                                + ",version=" + BaoApplication.getVersionName()
                                + ",statusCode=" + String.valueOf(statusCode)
                                + ",fr=" + String.valueOf(shareFr)
                                + ",targetType=" + String.valueOf(targetType)
                                + ",targetId=" + String.valueOf(targetId);
                        Log.e("Share", errormsg);
                        // ShareAwardError wraps only the assembled message; the error body and
                        // errorStr from the callback are not included.
                        ErrorHandler.handle(new ShareAwardError(errormsg));
                        // 出错也要清空数据
                        new SharePref_(context).edit()
                                .lastShareAgent().put("")
                                .lastShareTargetType().put("")
                                .lastShareTargetId().put("")
                                .apply();
                    }

                });
    }

    /**
     * Base for policies that always share the screenshot as an image only. Each channel differs
     * only in the fr tag passed to getText, and subclasses supply that text and storeSharePrefs.
     */
    private static abstract class ImageOnlyPolice implements ShareDialog.SharePolice {

        /**
         * Receives one of the four fr tags ("share_sina_android", "share_qzone_android",
         * "share_wechat_android", "share_message_android") and returns the caption for that
         * channel.
         */
        protected abstract String getText(String fr);

        @Override
        public ShareInfo weibo() {
            ShareInfo info = new ShareInfo();
            info.imageOnly = true;
            info.imageUrl = "SCREEN";
            info.text = getText("share_sina_android");
            return info;
        }

        @Override
        public ShareInfo qzone() {
            ShareInfo info = new ShareInfo();
            info.imageOnly = true;
            info.imageUrl = "SCREEN";
            info.text = getText("share_qzone_android");
            return info;
        }

        @Override
        public ShareInfo wechat() {
            ShareInfo info = new ShareInfo();
            info.imageOnly = true;
            info.imageUrl = "SCREEN";
            info.text = getText("share_wechat_android");
            return info;
        }

        @Override
        public ShareInfo timeline() {
            ShareInfo info = new ShareInfo();
            info.imageOnly = true;
            info.imageUrl = "SCREEN";
            info.text = getText("share_message_android");
            return info;
        }
    }

    /**
     * Shares an arbitrary page. Weibo gets a screenshot with the title and link in its text, while
     * the other channels get a link card whose image falls back to a default when none was given.
     */
    public static class WebPage implements ShareDialog.SharePolice {

        private String url;
        private String title;
        private String imageUrl;

        public WebPage(String title, String url, String imageUrl) {
            // A null title or url becomes empty so concatenation and indexOf in getUrl never see
            // null; imageUrl may stay null and is checked with TextUtils.isEmpty.
            this.title = title == null ? "" : title;
            this.url = url == null ? "" : url;
            this.imageUrl = imageUrl;
        }

        private String getUrl(String fr) {
            // Appends the channel tag with the right separator: "a/b" becomes "a/b?fr=X", and
            // "a/b?x=1" becomes "a/b?x=1&fr=X". The url is not encoded here.
            return url + (url.indexOf("?") < 0 ? "?" : "&") + "fr=" + fr;
        }

        @Override
        public void storeSharePrefs(SharePref_ pref) {
        }

        /**
         * Weibo text is the title followed directly by the tagged link, with no separator.
         */
        @Override
        public ShareInfo weibo() {
            ShareInfo info = new ShareInfo();
            info.imageOnly = true;
            info.imageUrl = "SCREEN";
            info.text =
                title + getUrl("share_sina_android");
            return info;
        }

        @Override
        public ShareInfo qzone() {
            ShareInfo info = new ShareInfo();
            info.text = title + getUrl("share_qzone_android");
            info.url = getUrl("share_qzone_android");
            // Qzone uses a fixed remote image as the fallback, which share() leaves as null bitmap
            // because it is not a known key.
            info.imageUrl = TextUtils.isEmpty(imageUrl)
                    ? "http://salary-share.example/img/weixin-share.jpg" : imageUrl;
            return info;
        }

        @Override
        public ShareInfo wechat() {
            ShareInfo info = new ShareInfo();
            // Wechat and timeline fall back to the "LOGO" key, which share() decodes from
            // embedImages.
            info.imageUrl = TextUtils.isEmpty(imageUrl)
                    ? "LOGO" : imageUrl;
            info.url = getUrl("share_wechat_android");
            info.text = title;
            return info;
        }

        @Override
        public ShareInfo timeline() {
            ShareInfo info = new ShareInfo();
            info.imageUrl = TextUtils.isEmpty(imageUrl)
                    ? "LOGO" : imageUrl;
            info.url = getUrl("share_message_android");
            info.text = title;
            return info;
        }
    }

    /**
     * Screenshot share for a salary entry or a comment; the sign of salary picks which caption is
     * built.
     */
    public static final class Topic extends ImageOnlyPolice {

        private int salary;
        private String company;
        private String title;
        private String comment;

        public Topic(int salary, String company, String title, String comment) {
            this.salary = salary;
            this.company = company;
            this.title = title;
            this.comment = comment;
        }

        @Override
        protected String getText(String fr) {
            String s = "";

            // Only weibo gets a caption; the other three channels share the screenshot with empty
            // text.
            if ("share_sina_android".equals(fr)) {
                // A salary of zero or more produces a salary line; a negative value switches to
                // quoting the comment, rendered to plain text by HtmlText.
                if (salary >= 0) {
                    s = " 曝工资：" + company + "的" + title + "月薪" + salary + "元";

                } else {
                    s = "【" + company + "】" + title + "被网友点评“"
                            + HtmlText.html(comment).toString();
                    // When Chinese.count reports more than 100, the string is cut to its first 100
                    // chars and the quote is closed with an ellipsis; otherwise the closing quote
                    // is appended.
                    int currentLength = Chinese.count(s);
                    if (currentLength > 100) {
                        s = s.substring(0, 100) + "...”";
                    } else {
                        s += "”";
                    }
                }
            }
            return s;
        }

        @Override
        public void storeSharePrefs(SharePref_ pref) {
        }
    }

    /**
     * Screenshot share for a company event; like Topic, only the weibo channel gets text.
     */
    public static final class Event extends ImageOnlyPolice {

        private String company;
        private String eventName;

        public Event(String company, String eventName) {
            this.company = company;
            this.eventName = eventName;
        }

        @Override
        protected String getText(String fr) {
            String s = "";

            if ("share_sina_android".equals(fr)) {
                s = "围观" + company + "的" + eventName;
            }
            return s;
        }

        @Override
        public void storeSharePrefs(SharePref_ pref) {
        }
    }

    /**
     * Screenshot share of a salary evaluation result, with the same caption on every channel.
     */
    public static final class Evaluation extends ImageOnlyPolice {

        private int locationResult;
        private boolean useLocationResult;

        public Evaluation(int locationResult, boolean useLocationResult) {
            this.locationResult = locationResult;
            this.useLocationResult = useLocationResult;
        }

        @Override
        protected String getText(String fr) {
            String s = "";
            // With the location result enabled, a value of 85 yields "...胜过了85%附近1公里内的人";
            // otherwise a fixed sentence is used and locationResult is ignored.
            if (useLocationResult) {
                s = "哇塞！我的工资胜过了" + locationResult + "%附近1公里内的人";
            } else {
                s = "哇塞！我的工资在2000万人中的水平原来是这样";
            }
            return s;
        }

        @Override
        public void storeSharePrefs(SharePref_ pref) {
        }
    }

    /**
     * Screenshot-only share of a top-10 company ranking; all four channels get identical text.
     */
    public static final class Rank implements ShareDialog.SharePolice {

        private String city;
        private String title;

        public Rank(String city, String title) {
            this.city = city;
            this.title = title;
        }

        private String getText() {
            String s = "";
            // An empty title gives the city-only wording; a non-empty title names the job within
            // the city.
            if (TextUtils.isEmpty(title)) {
                s = "曝工资：" + city + "月薪排名前10的公司";
            } else {
                s = "曝工资：" + title + "月薪在" + city + "排名前10的公司";
            }
            return s;
        }

        @Override
        public void storeSharePrefs(SharePref_ pref) {
        }

        @Override
        public ShareInfo weibo() {
            ShareInfo info = new ShareInfo();
            info.imageOnly = true;
            info.imageUrl = "SCREEN";
            info.text = getText();

            return info;
        }

        @Override
        public ShareInfo qzone() {
            ShareInfo info = new ShareInfo();
            info.imageOnly = true;
            info.imageUrl = "SCREEN";
            info.text = getText();
            return info;
        }

        @Override
        public ShareInfo wechat() {
            ShareInfo info = new ShareInfo();
            info.imageOnly = true;
            info.imageUrl = "SCREEN";
            info.text = getText();
            return info;
        }

        @Override
        public ShareInfo timeline() {
            ShareInfo info = new ShareInfo();
            info.imageOnly = true;
            info.imageUrl = "SCREEN";
            info.text = getText();
            return info;
        }
    }

    /**
     * Shares a question topic as a screenshot on weibo and qzone, and as a link card with the logo
     * on wechat and timeline; it also records the topic for the reward request.
     */
    public static final class QuestionTopic implements ShareDialog.SharePolice {

        private String topicContent;
        private String topicId;

        public QuestionTopic(String topicId, String companyName, String topicContent) {
            // String.valueOf turns null arguments into "null", so the stored fields and the
            // replaced text are never null.
            this.topicId = String.valueOf(topicId);
            this.topicContent = String.valueOf(topicContent)
                    .replaceFirst("该公司", String.valueOf(companyName));
        }

        /**
         * Both path segments are URL-encoded, so any topic id or fr value forms a valid page link.
         */
        private String getUrl(String fr) {
            return "http://salary-share.example/html/comment/"
                    + Urls.encodeURIComponent(topicId) + ".html?fr="
                    + Urls.encodeURIComponent(fr);
        }

        protected String getText(String fr) {
            String s = "";
            // Timeline text is prefixed with a greeting and weibo text carries the link. The other
            // channels use the content as is.
            if ("share_message_android".equals(fr)) {
                s = "各位，" + topicContent;
            } else if ("share_sina_android".equals(fr)) {
                s = topicContent + getUrl(fr);
            } else {
                s = topicContent;
            }
            return s;
        }

        @Override
        public void storeSharePrefs(SharePref_ pref) {
            // Stored as type "verification" so requestShareAwards sends this topic id in its body.
            pref.lastShareTargetType().put("verification");
            pref.lastShareTargetId().put(topicId);
        }

        /**
         * Unlike qzone, weibo does not set imageOnly, so the text with its link travels alongside
         * the screenshot.
         */
        @Override
        public ShareInfo weibo() {
            ShareInfo info = new ShareInfo();
            info.text = getText("share_sina_android");
            info.imageUrl = "SCREEN";
            return info;
        }

        @Override
        public ShareInfo qzone() {
            ShareInfo info = new ShareInfo();
            info.imageOnly = true;
            info.imageUrl = "SCREEN";
            info.text = getText("share_qzone_android");
            return info;
        }

        /**
         * Wechat shares the untouched topic text with a link card; the greeting prefix applies
         * only to timeline.
         */
        @Override
        public ShareInfo wechat() {
            ShareInfo info = new ShareInfo();
            info.url = getUrl("share_wechat_android");
            info.imageUrl = "LOGO";
            info.text = getText("share_wechat_android");
            return info;
        }

        @Override
        public ShareInfo timeline() {
            ShareInfo info = new ShareInfo();
            info.url = getUrl("share_message_android");
            info.imageUrl = "LOGO";
            info.text = getText("share_message_android");
            return info;
        }
    }

    /**
     * Shares a job posting: weibo gets screenshot plus link text, qzone a remote image card, and
     * wechat/timeline a logo card. All of them link to the job page tagged with the channel.
     */
    public static final class JobDetail implements ShareDialog.SharePolice {

        private String company;
        private String job;
        private String jobId;
        private int salary;
        private String city;

        public JobDetail(String company, String job, String jobId, int salary, String city) {
            this.company = company;
            this.job = job;
            this.jobId = jobId;
            this.salary = salary;
            this.city = city;
        }

        /**
         * Encodes both the job id and fr, as in QuestionTopic.getUrl.
         */
        private static String getShareJobUrl(String jobId, String fr) {
            return "http://salary-share.example/html/job/"
                    + Urls.encodeURIComponent(jobId) + ".html?fr="
                    + Urls.encodeURIComponent(fr);
        }

        /**
         * Records type "job" with this job id for the next reward request.
         */
        @Override
        public void storeSharePrefs(SharePref_ pref) {
            pref.lastShareTargetType().put("job");
            pref.lastShareTargetId().put(jobId);
        }

        /**
         * The link is embedded in the weibo text because that channel sets no url field.
         */
        @Override
        public ShareInfo weibo() {
            ShareInfo info = new ShareInfo();
            info.text = "#曝工资#" + company + job + "职位原来在" + city + "是这个水平！详情猛戳"
                    + getShareJobUrl(jobId, "share_sina_android") + " （分享自@曝工资）";
            info.imageUrl = "SCREEN";
            return info;
        }

        @Override
        public ShareInfo qzone() {
            ShareInfo info = new ShareInfo();
            info.text = "#曝工资#" + company + job + "职位原来在" + city + "是这个水平！";
            info.url = getShareJobUrl(jobId, "share_qzone_android");
            info.imageUrl = "http://salary-share.example/img/weixin-share.jpg";
            return info;
        }

        /**
         * Wechat text names city, job and salary but leaves out the company.
         */
        @Override
        public ShareInfo wechat() {
            ShareInfo info = new ShareInfo();
            info.text = city + "，" + job + "，月薪" + salary + "！赶快围观是哪家公司！";
            info.url = getShareJobUrl(jobId, "share_wechat_android");
            info.imageUrl = "LOGO";
            return info;
        }

        @Override
        public ShareInfo timeline() {
            ShareInfo info = new ShareInfo();
            info.text = "[曝工资]" + company + "公司" + job + "职位原来在" + city + "是这个水平！";
            info.url = getShareJobUrl(jobId, "share_message_android");
            info.imageUrl = "LOGO";
            return info;
        }
    }

    /**
     * Shares a company page with the same caption on every channel; only weibo inlines the link
     * and uses the screenshot.
     */
    public static final class Company implements ShareDialog.SharePolice {

        private String companyId;
        private String companyName;

        public Company(String companyName, String companyId) {
            this.companyId = companyId;
            this.companyName = companyName;
        }

        /**
         * Public and static, so callers can build a tagged company link without creating a policy.
         */
        public static String getShareCompanyUrl(String companyId, String fr) {
            return "http://salary-share.example/html/company/" + Urls.encodeURIComponent(companyId) + ".html?fr=" + Urls.encodeURIComponent(fr);
        }

        /**
         * Records type "company" with this company id for the next reward request.
         */
        @Override
        public void storeSharePrefs(SharePref_ pref) {
            pref.lastShareTargetType().put("company");
            pref.lastShareTargetId().put(companyId);
        }

        @Override
        public ShareInfo weibo() {
            ShareInfo info = new ShareInfo();
            info.text = "哇塞！" + companyName + "的薪资待遇原来如此！"
                    + getShareCompanyUrl(companyId, "share_sina_android") + " （分享自@曝工资）";
            info.imageUrl = "SCREEN";
            return info;
        }

        @Override
        public ShareInfo qzone() {
            ShareInfo info = new ShareInfo();
            info.text = "哇塞！" + companyName + "的薪资待遇原来如此！";
            info.url = getShareCompanyUrl(companyId, "share_qzone_android");
            info.imageUrl = "http://salary-share.example/img/weixin-share.jpg";
            return info;
        }

        @Override
        public ShareInfo wechat() {
            ShareInfo info = new ShareInfo();
            info.text = "哇塞！" + companyName + "的薪资待遇原来如此！";
            info.url = getShareCompanyUrl(companyId, "share_wechat_android");
            info.imageUrl = "LOGO";
            return info;
        }

        @Override
        public ShareInfo timeline() {
            ShareInfo info = new ShareInfo();
            info.text = "哇塞！" + companyName + "的薪资待遇原来如此！";
            info.url = getShareCompanyUrl(companyId, "share_message_android");
            info.imageUrl = "LOGO";
            return info;
        }
    }
}
