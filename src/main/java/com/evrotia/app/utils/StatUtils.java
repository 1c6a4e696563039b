/*
 * Wraps StatService analytics. init sets the channel and debug mode, pageStart and pageEnd bracket
 * a page view by name, and onEvent records an event id from the constants here with an optional
 * label. Every event id goes through normalizeEventId before it is sent.
 */
package com.evrotia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mobstat.StatService;
import com.evrotia.app.bgz.BaoApplication;

public final class StatUtils {

    // 分享相关
    public static String shareDialogEnter = "dialog.share.enter";
    public static String weiboShareClick = "dialog.share.weibo.click";
    public static String timelineShareClick = "dialog.share.timeline.click";
    public static String wechatShareClick = "dialog.share.wechat.click";
    public static String qzoneShareClick = "dialog.share.qzone.click";

    public static String evalFaceClick = "eval.face.click";
    public static String evalInputEnter = "page.eval.input.enter";
    public static String evalResultEnter = "page.eval.result.enter";
    public static String recruitmentTabClick = "tab.recruitment.click";
    public static String homeTabClick = "tab.home.click";

    // 薪水信息相关：
    public static String payrollMenuClick = "menu.payroll.click"; // 查看薪资
    public static String companySearchPv = "search.company.pv"; // 公司搜索
    public static String titleSearchPv = "search.title.pv"; // 职称搜索

    // 推送相关：
    public static String pushMsgClick = "push.msg.click"; // 推送消息点击

    public static String submitMenuClick = "menu.submit.click";

    private StatUtils() {

    }

    /**
     * The empty-name assert is checked only when assertions are enabled; otherwise an empty name
     * is passed through.
     */
    public static void pageStart(Activity activity, String pageName) {
        assert !TextUtils.isEmpty(pageName);
        Log.d("stat", "page start: " + pageName);
        StatService.onPageStart(activity, pageName);
    }

    public static void pageEnd(Activity activity, String pageName) {
        assert !TextUtils.isEmpty(pageName);
        Log.d("stat", "page end: " + pageName);
        StatService.onPageEnd(activity, pageName);
    }

    /**
     * Returns the id unchanged; it is the single point every event id passes through before
     * sending.
     */
    private static String normalizeEventId(String eventId) {
        return eventId;
    }

    /**
     * 初始化统计sdk
     */
    public static void init(Context context) {
        // Debug mode is switched on for builds whose version name contains "test", such as
        // "1.2-test".
        boolean debug = BaoApplication.getVersionName().contains("test");
        StatService.setAppChannel(context, BaoApplication.getMarketChannel(), true);
        StatService.setDebugOn(debug);
        StatService.setOn(context, 1);
        StatService.setLogSenderDelayed(2);
    }

    /**
     * Sends an empty label rather than null.
     */
    public static void onEventNoLabel(Context context, String key) {
        StatService.onEvent(context, normalizeEventId(key), "");
    }

    public static void onEvent(Context context, String key, String label) {
        StatService.onEvent(context, normalizeEventId(key), label);
    }

}
