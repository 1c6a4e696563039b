/*
 * Asks the server for the latest release and shows the upgrade dialog when the reply names an APK.
 * Versions are compared as floats parsed from the short version string. The upgrade is forced when
 * the server sets a nonzero force flag or the installed version is below the reported minimum.
 */
package com.evrotia.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.dialogs.UpgradeDialog;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;

import org.json.JSONObject;

public class VersionChecker {

    public static void check(final Context context) {
        AjaxLoader.get(context, null, null, Urls.newVersion(), new AjaxLoader.Callback() {

            @Override
            public void beforeAjax() {

            }

            @Override
            public void afterAjax(AjaxLoader.AjaxTask task) {

            }

            @Override
            public void onAjaxSuccess(JSONObject json) {
                String version = json.optString("version", "");
                String feature = json.optString("feature", "");
                String apkUrl = json.optString("apk");
                // Example: installed 1.2 with min_version 1.3 gives vNow < vMin, so force becomes
                // true.
                float vNow = Float.valueOf(BaoApplication.getShortVersion());
                // Defaults to the installed version, so a missing or unparsable minimum cannot
                // force the upgrade by itself.
                float vMin = vNow;
                try {
                    vMin = Float.valueOf(json.optString("min_version",
                            BaoApplication.getShortVersion()));
                } catch (Exception e) {
                    ErrorHandler.handle(e);
                }
                boolean force = json.optInt("force", 0) != 0 || vNow < vMin;

                // Without an APK URL no dialog is shown, even if force is set.
                if (!TextUtils.isEmpty(apkUrl)) {
                    UpgradeDialog.show(context, version, feature, apkUrl, force);
                }
            }

            @Override
            public void onAjaxFailure(int statusCode, JSONObject json, String errorMessage) {
            }
        });
    }
}
