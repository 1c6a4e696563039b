/*
 * Looks in each successful JSON reply for a "tickets" object and shows a short toast about the
 * change in query count. AjaxLoader calls this before onAjaxSuccess.
 */
package com.evrotia.app.network;

import android.text.TextUtils;

import com.evrotia.app.utils.GlobalToast;

import org.json.JSONObject;

public final class ResponsePrehandler {
    public static void handle(JSONObject response) {
        if (response != null) {
            onTicketChanged(response);
        }
    }

    private static void onTicketChanged(JSONObject response) {
        if (response != null) {
            JSONObject tickets = response.optJSONObject("tickets");
            if (tickets != null) {
                // A non-empty "text" field is shown as it is. Otherwise a delta of -2 shows that 2
                // queries were used, 3 shows "+3", and 0 or a missing delta shows nothing.
                int delta = tickets.optInt("delta", 0);
                String msg = tickets.optString("text");
                if (TextUtils.isEmpty(msg)) {
                    if (delta < 0) {
                        GlobalToast.showShort("使用了" + (-delta) + "次查询机会");
                    } else if (delta > 0) {
                        GlobalToast.showShort("查询次数 +" + String.valueOf(delta));
                    }
                } else {
                    GlobalToast.showShort(msg);
                }
            }
        }
    }
}
