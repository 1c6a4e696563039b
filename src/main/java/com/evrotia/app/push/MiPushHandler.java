/*
 * Dispatches parsed push messages, by their type string, to handler objects kept in the static
 * handlers map. Each handler has two entry points. onReceive runs when the message arrives and by
 * default passes it to BaoApplication.launchApp. onClick runs when the user opens the message; it
 * records click statistics and then either shows a review-result dialog or calls back into a
 * PushMsgHost to open the target. Types with no registered handler are ignored by both dispatch
 * methods. The liked-comment handler also accumulates a like count in AppPref_, which
 * PushLikeHandler reads and resets.
 */
package com.evrotia.app.push;

import android.content.Context;
import android.text.TextUtils;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.dialogs.SimpleDialog;
import com.evrotia.app.job.PayrollActivity_;
import com.evrotia.app.job.SubmitActivity_;
import com.evrotia.app.network.Urls;
import com.evrotia.app.prefs.AppPref_;
import com.evrotia.app.utils.JsonParser;
import com.evrotia.app.utils.StatHelper;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class MiPushHandler {
  // Parent of all push message hosts should implement this interface
  public static interface PushMsgHost {
    /**
     * Each callback receives values pulled from the message JSON. Which key feeds which callback
     * is fixed by the handlers registered below.
     */
    public void onPushOpenRecruitment(String id);

    public void onPushRecommendRecruitment(JSONObject args);

    public void onPushOpenWeb(String url);

    public void onPushReport(String url);

    public void onPushOpenCompany(String id, String name);

    public void onPushOpenSubscribed();

    public void onPushEventTopics(JSONObject args);

    public void onPushVerification(String url, JSONObject args);

    public void onPushOpenFeedback();
  }

  /**
   * Keyed by PushMessage.type and filled once in the static initializer below. A type absent from
   * the map makes both dispatch methods do nothing.
   */
  public static HashMap<String, MiPushHandler> handlers = new HashMap<String, MiPushHandler>();

  static {
    // 启动APP
    // 业务不需要任何事件，但要记录日志
    handlers.put("launch_app", new MiPushHandler() {
      // Does not override onReceive, so on arrival this type still goes through the default
      // launch.
      @Override
      public void onClick(Context context, PushMsgHost host, PushMessage pushMessage) {
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, "/launch_app");
      }
    });
    // 职位审核通过
    // 点击后弹窗
    handlers.put("salary_info_accept", new MiPushHandler() {
      @Override
      public void onClick(final Context context, PushMsgHost host, PushMessage pushMessage) {
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, "/salary_info_accept");
        SimpleDialog d = new SimpleDialog(context);
        d.setTitleText("审核结果");
        // The dialog text is the title, followed by a full-width comma and the description only
        // when the description is non-empty. Title "A" with description "B" gives "A，B"; with an
        // empty description it gives just "A".
        d.setContentTextLeft(pushMessage.title +
            (TextUtils.isEmpty(pushMessage.description) ? "" : "，" + pushMessage.description));
        d.setAcceptText("知道了");
        d.showAcceptButtonOnly();
        d.show();
      }
    });
    // 工资条审核通过
    // 点击后弹窗
    handlers.put("payroll_accept", new MiPushHandler() {
      @Override
      public void onClick(final Context context, PushMsgHost host, PushMessage pushMessage) {
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, "/payroll_accept");
        SimpleDialog d = new SimpleDialog(context);
        d.setTitleText("审核结果");
        // Uses the same text rule as salary_info_accept, again with only the acknowledge button.
        d.setContentTextLeft(pushMessage.title +
            (TextUtils.isEmpty(pushMessage.description) ? "" : "，" + pushMessage.description));
        d.setAcceptText("知道了");
        d.showAcceptButtonOnly();
        d.show();
      }
    });
    // 职位审核未通过
    // 点击后弹窗
    handlers.put("salary_info_decline", new MiPushHandler() {
      @Override
      public void onClick(final Context context, PushMsgHost host, PushMessage pushMessage) {
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, "/salary_info_decline");
        SimpleDialog d = new SimpleDialog(context);
        d.setTitleText("审核结果");
        d.setContentTextLeft(pushMessage.title +
            (TextUtils.isEmpty(pushMessage.description) ? "" : "，" + pushMessage.description));
        d.setAcceptText("重新晒");
        // context is declared final so this listener can capture it. Accepting opens the
        // submission screen; no listener is set for the cancel button.
        d.setAcceptListener(new SimpleDialog.AcceptListener() {
          @Override
          protected void onAccept() {
            new SubmitActivity_.IntentBuilder_(context).start();
          }
        });
        d.setCancelText("知道了");
        d.showAllButtons();
        d.show();
      }
    });
    // 工资条审核未通过
    // 点击后弹窗
    handlers.put("payroll_declined", new MiPushHandler() {
      @Override
      public void onClick(final Context context, PushMsgHost host, PushMessage pushMessage) {
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, "/payroll_declined");
        SimpleDialog d = new SimpleDialog(context);
        d.setTitleText("审核结果");
        d.setContentTextLeft(pushMessage.title +
                             (TextUtils.isEmpty(pushMessage.description) ? "" : "，" + pushMessage.description));
        d.setAcceptText("重新上传");
        d.setAcceptListener(new SimpleDialog.AcceptListener() {
          @Override
          protected void onAccept() {
            // Accepting opens the payroll screen; otherwise this dialog matches
            // salary_info_decline.
            PayrollActivity_.intent(context).start();
          }
        });
        d.setCancelText("知道了");
        d.showAllButtons();
        d.show();
      }
    });
    // 招聘推荐
    handlers.put("recruitment", new MiPushHandler() {
      @Override
      public void onClick(Context context, PushMsgHost host, PushMessage pushMessage) {
        String tag = pushMessage.json.optString("tag", "");
        // Two events are logged per click, the raw tag and the tag with a type suffix. Tag "daily"
        // yields "daily" and "daily/recruitment"; a missing tag yields "" and "/recruitment".
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, tag);
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, tag + "/recruitment");
        // The target id falls back to an empty string, which is passed to the host unchanged.
        String id = JsonParser.optString(pushMessage.json, "target_id", "");
        host.onPushOpenRecruitment(id);
      }
    });
    // 推荐职位
    handlers.put("recommend_recruitment", new MiPushHandler() {
      @Override
      public void onClick(Context context, PushMsgHost host, PushMessage pushMessage) {
        String tag = pushMessage.json.optString("tag", "");
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, tag);
        // Logs the "/event" suffix, the same one the activity handler uses, so in statistics the
        // two differ only by their tag.
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, tag + "/event");
        host.onPushRecommendRecruitment(pushMessage.json.optJSONObject("target"));
      }
    });
    // 导引至报告网页
    handlers.put("report", new MiPushHandler() {
      @Override
      public void onClick(Context context, PushMsgHost host, PushMessage pushMessage) {
        String tag = pushMessage.json.optString("tag", "");
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, tag);
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, tag + "/report");
        // The link is read from the "target" key here, whereas the web handler reads "url".
        host.onPushReport(Urls.normalize(pushMessage.json.optString("target")));
      }
    });
    // 导引至公司详情
    handlers.put("company", new MiPushHandler() {
      @Override
      public void onClick(Context context, PushMsgHost host, PushMessage pushMessage) {
        String tag = pushMessage.json.optString("tag", "");
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, tag);
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, tag + "/company");
        // The company id comes from "target" and the display name from "name", which defaults to
        // empty.
        host.onPushOpenCompany(pushMessage.json.optString("target"),
                               pushMessage.json.optString("name", ""));
      }
    });
    handlers.put("web", new MiPushHandler() {
      @Override
      public void onClick(Context context, PushMsgHost host, PushMessage pushMessage) {
        String tag = pushMessage.json.optString("tag", "");
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, tag);
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, tag + "/web");
        // Reads "url", the key PushMessage.fromMiPushMessage fills when the push content is itself
        // a link, so bare-link pushes are opened here.
        host.onPushOpenWeb(Urls.normalize(pushMessage.json.optString("url")));
      }
    });
    // 问答订阅
    handlers.put("comment_subscribed", new MiPushHandler() {
      @Override
      public void onClick(Context context, PushMsgHost host, PushMessage pushMessage) {
        String tag = pushMessage.json.optString("tag", "");
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, tag);
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, tag + "/topic");
        host.onPushOpenSubscribed();
      }
    });
    // 认证通过
    handlers.put("verification", new MiPushHandler() {
      @Override
      public void onClick(Context context, PushMsgHost host, PushMessage pushMessage) {
        String tag = pushMessage.json.optString("tag", "");
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, tag);
        // Logs the same "/topic" suffix as comment_subscribed. The "comment" object passed on is
        // null when that key is absent or is not an object.
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, tag + "/topic");
        host.onPushVerification(pushMessage.json.optString("target"),
                                pushMessage.json.optJSONObject("comment"));
      }
    });
    // 活动订阅
    // 导引至活动列表
    handlers.put("activity", new MiPushHandler() {
      @Override
      public void onClick(Context context, PushMsgHost host, PushMessage pushMessage) {
        String tag = pushMessage.json.optString("tag", "");
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, tag);
        StatHelper.onEvent(context, StatHelper.CLICK_PUSH_MSG, tag + "/event");
        // "target" is null when absent or not an object, and the host receives it as is.
        host.onPushEventTopics(pushMessage.json.optJSONObject("target"));
      }
    });
    // 反馈回复
    handlers.put("feedback", new MiPushHandler() {
      // The empty override means an arriving feedback reply skips the default launch. Only a click
      // reaches the host, and no statistic is recorded for it.
      @Override
      protected void onReceive(Context context, PushMessage pushMessage) {
      }

      @Override
      public void onClick(Context context, PushMsgHost host, PushMessage pushMessage) {
        host.onPushOpenFeedback();
      }
    });
    // 点赞
    handlers.put("comment_liked", new MiPushHandler() {
      @Override
      protected void onReceive(Context context, PushMessage pushMessage) {
        // Instead of launching, adds the message's positive "amount" to the stored like count: a
        // stored 3 plus an amount of 2 becomes 5. A null JSON object, a missing amount or an
        // amount of zero or less leaves the count unchanged.
        int count = 0;
        if (pushMessage.json != null) {
          count = pushMessage.json.optInt("amount", 0);
        }
        if (count > 0) {
          AppPref_ pref = new AppPref_(context);
          pref.gotLikes().put(pref.gotLikes().get() + count);
        }
      }

      @Override
      public void onClick(Context context, PushMsgHost host, PushMessage pushMessage) {
        // Do nothing
      }
    });
  }

  /**
   * Private, so handlers can only be the anonymous subclasses declared inside this class.
   */
  private MiPushHandler() {
  }

  /**
   * Arrival path, called from MiPush.onReceiveMessage. It needs no host, only the type used for
   * the lookup.
   */
  public static void onReceivePushMessage(Context context, PushMessage msg) {
    if (msg == null || msg.type == null) {
      return;
    }
    MiPushHandler handler = handlers.get(msg.type);
    if (handler != null) {
      handler.onReceive(context, msg);
    }
  }

  public static void onClickPushMessage(Context context, PushMsgHost host, PushMessage msg) {
    // Click path. Handlers call the host, so a null host returns early. A null type is not checked
    // here, but HashMap.get(null) finds no entry because nothing is registered under null.
    if (host == null || msg == null) {
      return;
    }
    MiPushHandler handler = handlers.get(msg.type);
    if (handler != null) {
      handler.onClick(context, host, msg);
    }
  }

  /**
   * Default arrival behaviour for every handler that does not override it. feedback and
   * comment_liked override it.
   */
  protected void onReceive(Context context, PushMessage msg) {
    BaoApplication.launchApp(context, msg);
  }

  /**
   * host is non-null here because onClickPushMessage returns early otherwise.
   */
  public abstract void onClick(Context context, PushMsgHost host, PushMessage pushMessage);
}
