/*
 * Handles the server response to a share report from ShareHelper.reportShareTarget. On error it
 * shows a toast and logs a line that includes device and app details, the status code and the
 * share target. The same line is then passed to ExceptionUtil wrapped in a ShareException. Both
 * outcomes reset the stored source, type and id in SharePrefs, so a later report does not resend
 * them.
 */
package com.evrotia.app.share;

import android.content.Context;
import android.util.Log;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.net.ErrorListener;
import com.evrotia.app.prefs.SharePrefs;
import com.evrotia.app.utils.ExceptionUtil;
import com.evrotia.app.utils.ToastUtil;

import org.json.JSONObject;

final class ShareRewardCallback implements ErrorListener {
    final Context context;
    final String source;
    final String targetType;
    final String targetId;

    ShareRewardCallback(Context context, String source, String targetType,
            String targetId) {
        this.context = context;
        this.source = source;
        this.targetType = targetType;
        this.targetId = targetId;
    }

    @Override
    public void onError(int statusCode, JSONObject response, String message) {
        ToastUtil.showShortToast("获取分享奖励失败，请稍后重试");
        // Device identifiers and app version are joined with the status code and target so one
        // line describes the failed report.
        String reportedStatusCode = "instrument_id="
                + BaoApplication.getPushToken() + ", "
                + "android_id=" + BaoApplication.getAndroidId() + ","
                + "version=" + BaoApplication.getVersionName() + ","
                + "statusCode=" + String.valueOf(statusCode) + ","
                + "fr=" + source + ","
                + "targetType=" + targetType + ","
                + "targetId=" + targetId;

        Log.e("Share", reportedStatusCode);

        ExceptionUtil.printException(new ShareException(reportedStatusCode));
        // 无论成功与否都要清除

        new SharePrefs(context).edit().getLastShareAgent().setValue("")
                .getLastShareTargetType().setValue("")
                .getLastShareTargetId().setValue("")
                .apply();

    }

    @Override
    public void onSuccess(JSONObject response) {
        // Clears the same three values as onError, using one editor and one apply call.
        new SharePrefs(context).edit().getLastShareAgent().setValue("")
                .getLastShareTargetType().setValue("")
                .getLastShareTargetId().setValue("")
                .apply();

    }
}
