/*
 * Turns the version-check response into an upgrade dialog, marking it forced when the server says
 * so or when the running version is below min_version.
 */
package com.evrotia.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.net.SuccessListener;
import com.evrotia.app.ui.dialog.UpgradeDialogBase;

import org.json.JSONObject;

final class UpdateResponseHandler implements SuccessListener {

    final Context context;

    UpdateResponseHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        String version = resp.optString("version", "");
        String feature = resp.optString("feature", "");
        String downloadUrl = resp.optString("apk");
        float appVersion = Float.valueOf(BaoApplication.getMajorVersion());
        float minVersion;
        try {
            // A missing min_version defaults to the app's own version, and an unparsable one falls
            // back to it, so neither forces an upgrade. Example: app version 2.3 with min_version
            // 2.5 is forced.
            String minVersionStr = resp.optString("min_version", BaoApplication.getMajorVersion());
            minVersion = Float.valueOf(minVersionStr);
        } catch (Exception e) {
            ExceptionUtil.printException(e);
            minVersion = appVersion;
        }
        boolean force = resp.optInt("force", 0) != 0 || appVersion < minVersion;
        // Without an apk URL no dialog appears, even when the upgrade is forced.
        if (!TextUtils.isEmpty(downloadUrl)) {
            UpgradeDialogBase.show(context, version, feature, downloadUrl, force);
        }
    }
}
