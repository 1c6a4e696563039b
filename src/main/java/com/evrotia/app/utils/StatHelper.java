/*
 * Sends page views, events and errors to several analytics SDKs at once. StatService and
 * MiStatInterface receive page starts, page ends and named events, while MobclickAgent receives
 * reported errors. init configures all three with the market channel from BaoApplication and turns
 * on debug output when the version name contains test. The public string fields are event names in
 * a shared dotted form.
 */
package com.evrotia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mobstat.StatService;
import com.evrotia.app.bgz.BaoApplication;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

public final class StatHelper {
    
    private StatHelper() {}
    
    public static void init(Context context) {
        // A version name such as 1.2-test enables debug mode in both StatService and
        // MobclickAgent; 1.2 does not.
        boolean isDebugMode = BaoApplication.getVersionName().contains("test");
        
        StatService.setAppChannel(context, BaoApplication.getMarketChannel(), true);
        StatService.setDebugOn(isDebugMode); 
        StatService.setOn(context, 1);
        StatService.setLogSenderDelayed(2);

        AnalyticsConfig.setChannel(BaoApplication.getMarketChannel());
        MobclickAgent.setDebugMode(isDebugMode);

        Log.i("stat", "mi.device_id = " + MiStatInterface.getDeviceID(context));
        MiStatInterface.initialize(context, "YOUR_MI_APP_ID", 
                "YOUR_MI_APP_KEY", BaoApplication.getMarketChannel());
        MiStatInterface.setUploadPolicy(2,  20);
    }
    
    /**
     * Both name mappers return their input unchanged, so each SDK receives the caller's name as
     * is.
     */
    private static String baiduEventName(String uniqueNameForAllPages) {
        return uniqueNameForAllPages;
    }
    
    private static String xiaomiEventName(String uniqueNameForAllPages) {
        return uniqueNameForAllPages;
    }
    
    public static void statPageStart(Activity activity, String pageName) {
        // Checked only when Java assertions are enabled; otherwise an empty pageName goes to both
        // SDKs.
        assert(!TextUtils.isEmpty(pageName));
        Log.d("stat", "page start: " + pageName);
        StatService.onPageStart(activity, pageName);
        MiStatInterface.recordPageStart(activity, pageName);
    }
    
    public static void statPageEnd(Activity activity, String pageName) {
        assert(!TextUtils.isEmpty(pageName));
        Log.d("stat", "page end: " + pageName);
        StatService.onPageEnd(activity, pageName);
        // StatService receives pageName again, while MiStatInterface.recordPageEnd is called
        // without any name.
        MiStatInterface.recordPageEnd();
    }

    public static void onEvent(Context context, String uniqueNameForAllPages) {
        // Without a label, StatService gets an empty string as the third argument; MiStatInterface
        // gets an empty first argument here and in the other overload.
        StatService.onEvent(context, baiduEventName(uniqueNameForAllPages), "");
        MiStatInterface.recordCountEvent("", xiaomiEventName(uniqueNameForAllPages));
    }
    
    public static void onEvent(Context context, String uniqueNameForAllPages, 
            String uniqueInPage) {
        StatService.onEvent(context, 
                baiduEventName(uniqueNameForAllPages), uniqueInPage);
        // uniqueInPage is sent as the StatService label and as the MiStatInterface string property
        // value.
        MiStatInterface.recordStringPropertyEvent("", 
                xiaomiEventName(uniqueNameForAllPages), uniqueInPage);
    }

    public static void handleError(Throwable e) {
        // Errors go only to MobclickAgent, with the application instance as context.
        MobclickAgent.reportError(BaoApplication.getInstance(), e);
    }

    /**
     * Event names are dotted area.item.action strings ending in click, enter or pv, such as
     * dialog.share.weibo.click.
     */
    public static String ENTER_SHARE_DIALOG = "dialog.share.enter";
    public static String CLICK_SHARE_DIALOG_WEIBO = "dialog.share.weibo.click";
    public static String CLICK_SHARE_DIALOG_TIMELINE = "dialog.share.timeline.click";
    public static String CLICK_SHARE_DIALOG_WECHAT = "dialog.share.wechat.click";
    public static String CLICK_SHARE_DIALOG_QZONE = "dialog.share.qzone.click";

    public static String CLICK_EVAL_FACE = "eval.face.click";
    public static String ENTER_EVAL_INPUT = "page.eval.input.enter";
    public static String ENTER_EVAL_RESULT = "page.eval.result.enter";

    public static String CLICK_HOME_SEARCH_BOX = "home.searchbox.click";

    public static String CLICK_HOME_TAB_RECRUITMENT = "tab.recruitment.click";
    /**
     * The search tab constants map to tab.home.click here and page.home.enter below, so searching
     * the strings for search will not find them.
     */
    public static String CLICK_HOME_TAB_SEARCH = "tab.home.click";
    public static String CLICK_HOME_TAB_TOPIC = "tab.topic.click";
    public static String CLICK_HOME_TAB_MY = "tab.my.click";

    public static String ENTER_HOME_TAB_RECRUITMENT = "page.recruitment.enter";
    public static String ENTER_HOME_TAB_MY = "page.my.enter";
    public static String ENTER_HOME_TAB_TOPIC = "page.topic.enter";
    public static String ENTER_HOME_TAB_SEARCH = "page.home.enter";

    public static String CLICK_MAIN_MENU_NEW_TOPIC = "menu.newTopic.click";
    public static String CLICK_MAIN_MENU_NEW_EVENT_TOPIC = "menu.newEventTopic.click";
    public static String CLICK_MAIN_MENU_SUBMIT = "menu.submit.click";
    public static String CLICK_MAIN_MENU_PAYROLL = "menu.payroll.click";
    public static String CLICK_MAIN_MENU_GET_PROGRESS = "menu.progress.click";
    public static String CLICK_MAIN_MENU_NEW_QUESTION_TOPIC = "menu.question.click";

    public static String LOADED_SEARCH_COMPANY = "search.company.pv";
    public static String LOADED_SEARCH_TITLE = "search.title.pv";

    public static String CLICK_PUSH_MSG = "push.msg.click";

    /**
     * These home tab ids begin with home.tab, unlike the page.* ids of ENTER_HOME_TAB_MY and its
     * siblings above.
     */
    public static String ENTER_HOME_TAB_REPORT = "home.tab.report.enter";
    public static String ENTER_HOME_TAB_INDUSTRY = "home.tab.industry.enter";
    public static String ENTER_HOME_TAB_RANK = "home.tab.rank.enter";
    public static String ENTER_HOME_TAB_TITLE = "home.tab.title.enter";
    public static String ENTER_HOME_TAB_COMPANY = "home.tab.company.enter";

    public static String ENTER_TOPIC_TAB_HOT = "topic.tab.hot.enter";
    public static String ENTER_TOPIC_TAB_RECENT = "topic.tab.recent.enter";
    public static String ENTER_TOPIC_TAB_EVENT = "topic.tab.event.enter";

    public static String ENTER_RECRUITMENT_TAB_RECOMMEND = "recruitment.tab.recommend.enter";
    public static String ENTER_RECRUITMENT_TAB_RECENT = "recruitment.tab.recent.enter";
    public static String ENTER_RECRUITMENT_TAB_NEARBY = "recruitment.tab.nearby.enter";
}
