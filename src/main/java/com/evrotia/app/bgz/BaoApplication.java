/*
 * Serves as the app's Application object and as a static hub for per-process values. onCreate
 * stores the instance, creates the SessionManager, starts the image loader and, in the main
 * process only, initialises settings and statistics. The static getters lazily compute and cache
 * device id, push token, market channel, version data and user agent. They all use the instance
 * set in onCreate as their Context, so they depend on onCreate having run. startServices does its
 * startup work once per process until clearStarted re-arms it, and launchFromPush opens
 * MainActivity carrying a push payload.
 */
package com.evrotia.app.bgz;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.evrotia.app.activities.MainActivity;
import com.evrotia.app.job.SessionManager;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.prefs.AppPrefs;
import com.evrotia.app.push.AlarmReceiver;
import com.evrotia.app.push.MiPushHelper;
import com.evrotia.app.push.PushPayload;
import com.evrotia.app.utils.DeviceUtils;
import com.evrotia.app.utils.ExceptionUtil;
import com.evrotia.app.utils.FeedbackHelper;
import com.evrotia.app.utils.ResourceUtils;
import com.evrotia.app.utils.SettingsManager;
import com.evrotia.app.utils.StatUtils;
import com.evrotia.app.utils.UnobsService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BaoApplication extends Application {

    /**
     * Assigned in onCreate and read by every static getter below as its Context.
     */
    private static BaoApplication instance = null;
    private static SessionManager component;

    /**
     * Per-instance guard for startServices, unlike the static caches, which live for the whole
     * process.
     */
    private boolean started = false;

    /**
     * Lazily filled caches: null, or 0 for versionCode, means not yet computed; only savePushToken
     * replaces a cached value once it is set.
     */
    private static String deviceId = null;
    private static String deviceIdHash = null;
    private static String pushToken = null;
    private static String versionName = null;
    private static String majorVersion = null;
    private static int versionCode = 0;
    private static String marketChannel = null;

    /**
     * Built once from the version name and kept for the life of the process.
     */
    private static String userAgent = null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        //component初始化
        component = new SessionManager(instance);

        // The image loader is initialised with default settings before any activity can use it;
        // onLowMemory relies on this init having happened.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
        ImageLoader.getInstance().init(config);



        // 仅在主进程初始化相关工具类
        if (!DeviceUtils.isMainProcess(this)) {
            Log.v("App", "remote process");
        } else {
            // Skipped in secondary processes, so code running there cannot rely on SettingsManager
            // or StatUtils being initialised.
            SettingsManager.init(this);
            StatUtils.init(this);
        }
    }

    @Override
    public void onLowMemory() {
        // Drops only the in-memory image cache before the platform handles the low-memory
        // callback.
        ImageLoader.getInstance().clearMemoryCache();
        super.onLowMemory();
    }

    /**
     * Runs feedback sync, the start alarm and the background service launch at most once until
     * clearStarted is called; the alarm uses the caller's context, the rest use this Application.
     */
    public void startServices(Context context) {
        if (started) {
            return;
        }
        started = true;
        FeedbackHelper.syncFeedback(this);

        AlarmReceiver.startAlarm(context, "APP_START");
        UnobsService.launchService(this);
    }

    public void clearStarted() {
        // Lets the next startServices call repeat all of its startup work.
        started = false;
    }

    public static void launchFromPush(Context context, PushPayload payload) {
        // A null payload still adds the pushMessage extra, but with a null Bundle, so the
        // receiving activity must handle a missing message.
        Intent intent = new Intent(context, MainActivity.class);

        // 把push消息的所有信息保存下来，传给Activity
        intent.putExtra("pushMessage", payload == null ? null : payload.toBundle());
        // 以新任务启动，并清除其上已有的Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // NEW_TASK lets a non-Activity context, such as a push receiver, start the activity.
        context.startActivity(intent);
    }

    /**
     * Get the current BaoApplication instance
     */
    public static BaoApplication getInstance() {
        return instance;
    }

    /**
     * Get the current Application component
     */
    public static SessionManager getComponent() {
        return component;
    }

    /**
     * Shares the class lock with savePushToken. A stored id counts only if it contains ':'; "" or
     * a value without a colon falls back to the device id hash, which is then cached as the token.
     */
    public static synchronized String getPushToken() {
        if (pushToken == null) {
            AppPrefs prefs = new AppPrefs(instance);
            String pushRegisterId = prefs.getInstrumentId().get("");
            if (pushRegisterId == null || pushRegisterId.indexOf(":") < 0) {
                pushToken = getDeviceIdHash();
            } else {
                pushToken = pushRegisterId;
            }
        }

        return pushToken;
    }

    /**
     * Null or empty tokens are ignored and the old token stays. Otherwise the cache, the stored
     * id, the common API query and the push aliases are all updated. A saved token without ':' is
     * still used in this process, but after a restart getPushToken replaces it with the hash.
     */
    public static synchronized void savePushToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            AppPrefs prefs = new AppPrefs(instance);
            pushToken = token;
            prefs.getInstrumentId().set(pushToken);

            ApiUrls.setCommonQuery(pushToken);

            MiPushHelper.syncAliases(instance);
        }
    }

    /**
     * Not synchronized; concurrent first calls may each query DeviceUtils, and the last write
     * wins.
     */
    public static String getAndroidId() {
        if (deviceId == null) {
            deviceId = DeviceUtils.getAndroidId(instance);
        }

        return deviceId;
    }

    /**
     * Derived from the Android id, so it stays stable as long as that id does.
     */
    public static String getDeviceIdHash() {
        if (deviceIdHash == null) {
            deviceIdHash = DeviceUtils.generateDeviceId(getAndroidId());
        }

        return deviceIdHash;
    }

    /**
     * Prefers the stored channel. If that is empty, it reads the raw market resource, trims it,
     * maps null to "" and saves the result. An empty result is cached for this process, but the
     * resource is read again after a restart.
     */
    public static String getMarketChannel() {
        if (marketChannel == null) {
            AppPrefs prefs = new AppPrefs(instance);
            marketChannel = prefs.getMarketId().get("");

            if (TextUtils.isEmpty(marketChannel)) {
                marketChannel = ResourceUtils.readRawResourceAsString(
                        instance, R.raw.market);
                marketChannel = marketChannel == null ? "" : marketChannel.trim();
                prefs.getMarketId().set(marketChannel);
            }
        }

        return marketChannel;
    }

    public static int getVersionCode() {
        // 0 doubles as "unknown": if the lookup fails, the error is logged, 0 is returned and the
        // lookup is retried on the next call.
        if (versionCode == 0) {
            try {
                PackageInfo info = instance.getPackageManager().getPackageInfo(
                        instance.getPackageName(), 0);
                versionCode = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                ExceptionUtil.printException(e);
            }
        }

        return versionCode;
    }

    public static String getVersionName() {
        if (versionName == null) {
            try {
                PackageInfo info = instance.getPackageManager().getPackageInfo(
                        instance.getPackageName(), 0);
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                ExceptionUtil.printException(e);
            }
        }

        // Maps a failed or null lookup to "". This means the method never returns null, and the
        // failure is not retried because "" is non-null.
        if (versionName == null) {
            versionName = "";
        }

        return versionName;
    }

    public static String getUserAgent() {
        if (userAgent == null) {
            // With an empty version name, this yields "Android bgz_app/".
            userAgent = "Android bgz_app/" + getVersionName();
        }

        return userAgent;
    }

    /**
     * 取大版本
     */
    public static String getMajorVersion() {
        // Keeps the first two dot-separated parts. For "3.2.1", the first dot is at 1, the search
        // resumes at 2 and finds a dot at 3, so the result is "3.2". "3.2" (no second dot) and "3"
        // (no dot) are returned unchanged.
        if (majorVersion == null) {
            String versionName = getVersionName();
            if (versionName == null) {
                majorVersion = "";
            } else {
                int index = versionName.indexOf(".");
                if (index == -1) {
                    majorVersion = versionName;
                } else {
                    index++;
                    int end = versionName.indexOf(".", index);
                    majorVersion = end == -1 ? versionName
                            : versionName.substring(0, end);
                }
            }
        }

        return majorVersion;
    }
}
