/*
 * Reports a named user flag to the server by posting it to the user-flag URL. Its callbacks do
 * nothing, so the outcome never reaches the caller.
 */
package com.evrotia.app.utils;

import android.text.TextUtils;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;

import org.json.JSONObject;

public final class UserFlagSender {

    /**
     * Flag names for send; TopicTab sends enter_activity_list when the event tab is selected.
     */
    public static String enter_report_list = "enter_report_list";

    public static String enter_activity_list = "enter_activity_list";

    public static void send(String name) {
        // A null or empty name throws IllegalArgumentException before any request is made.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("name");
        }

        AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
        body.put("name", name);
        AjaxLoader.post(BaoApplication.getInstance(), Urls.userFlag(), body,
                new AjaxLoader.Callback() {
                    @Override
                    public void beforeAjax() {
                    }

                    @Override
                    public void afterAjax(AjaxLoader.AjaxTask task) {
                    }

                    @Override
                    public void onAjaxSuccess(JSONObject data) {
                    }

                    @Override
                    public void onAjaxFailure(int code, JSONObject data, String error) {
                    }
                });
    }

}
