/*
 * Extends the AndroidQuery base with this app's constructors and a User-Agent string built once,
 * when the class loads, from the application's version name. AjaxLoader and FileDownloader read
 * that string through getUserAgent.
 */
package com.evrotia.app.network;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.androidquery.AbstractAQuery;
import com.evrotia.app.bgz.BaoApplication;

import java.util.HashMap;

public class AQuery extends AbstractAQuery<AQuery> {
    private static final HashMap<String, Object> submittedRequest = new HashMap<String, Object>(10);
    private static final String appUA = "Android bgz_app/" + BaoApplication.getVersionName();
    private static final String frPart = "fr=app_" + Urls.encodeURIComponent(BaoApplication.getMarketId());
    private final boolean activityContext;

    public AQuery(Activity act) {
        super(act);
        activityContext = true;
    }

    public AQuery(View root) {
        super(root);
        activityContext = true;
    }

    public AQuery(Context context) {
        super(context);
        // The Activity and View constructors always set this flag, but a plain Context sets it
        // only when it is an Activity.
        activityContext = context instanceof Activity;
    }

    public static String getUserAgent() {
        return appUA;
    }
}
