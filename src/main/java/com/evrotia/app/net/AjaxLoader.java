/*
 * Central entry point for JSON requests. It keeps two shared asynchronous clients for GET and
 * POST, and execute picks or builds a client for each call based on the thread and timeout. It
 * then sends the request through an AjaxResponseHandler wired to the caller's listener and UI
 * hosts, and returns an AjaxTask that carries the library's request handle. The static setup also
 * installs StrictMode policies. After the host name changes, refreshHostHeaders must run so the
 * shared clients send the new Host header; per-call clients read the host fresh each time.
 */
package com.evrotia.app.net;

import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.ui.views.AdapterHolder;
import com.evrotia.app.ui.views.DataSourceProvider;
import com.evrotia.app.utils.ThreadUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.SyncHttpClient;

public final class AjaxLoader {

    /**
     * Shared clients, used only for main-thread calls without a custom timeout; they keep the
     * headers set at class load.
     */
    private static final AsyncHttpClient getClient;
    private static final AsyncHttpClient postClient;
    /**
     * Built once from the app version; FileDownloader sends it too.
     */
    public static final String userAgent;

    static {
        userAgent = "Android bgz_app/" + BaoApplication.getVersionName();

        getClient = new AsyncHttpClient();
        getClient.addHeader("Host", ApiUrls.getHostName());
        getClient.addHeader("User-Agent", userAgent);
        // Zero retries with a 1500 ms pause between retries; setTimeout separately sets the 30 s
        // request timeout.
        getClient.setMaxRetriesAndTimeout(0, 1500);
        getClient.setTimeout(30 * 1000);

        postClient = new AsyncHttpClient();
        postClient.addHeader("Host", ApiUrls.getHostName());
        postClient.addHeader("User-Agent", userAgent);
        postClient.setTimeout(30 * 1000);
        postClient.setMaxRetriesAndTimeout(0, 1500);

        // setThreadPolicy applies only to the thread that runs this static block, logging disk and
        // network access there. The VM policy applies process-wide and kills the process on a
        // leaked SQLite object.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
            .detectDiskReads()
            .detectDiskWrites()
            .detectNetwork()
            .penaltyLog()
            .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
            .detectLeakedSqlLiteObjects()
            .penaltyLog()
            .penaltyDeath()
            .build());
    }

    /**
     * A non-null payload means POST, and null means GET. On the main thread, timeoutMs > 0 builds
     * a per-call client; otherwise the shared one is used. Off the main thread a new SyncHttpClient is
     * built every call, with a 30 s timeout when none is given.
     */
    private static AjaxTask execute(
            Context context,
            DataSourceProvider dataSourceProvider,
            AdapterHolder adapterHolder,
            String url,
            JsonResponseHandler payload,
            int timeoutMs,
            SuccessListener callback) {
        AsyncHttpClient client;
        boolean post = payload != null;
        String method = post ? "POST " : "GET ";
        // The handle is created before the response handler so the handler can refer to it; its
        // request handle is filled in only at the end.
        AjaxTask handle = new AjaxTask();
        AjaxResponseHandler handler = new AjaxResponseHandler(
            context,
            callback,
            handle,
            adapterHolder,
            dataSourceProvider,
            method,
            url);

        Log.d("AjaxLoader", method + url);

        if (ThreadUtils.isMainThread()) {
            if (timeoutMs > 0) {
                // A fresh client per call, so a custom timeout never changes the shared clients
                // used by other requests.
                client = new AsyncHttpClient();
                client.addHeader("Host", ApiUrls.getHostName());
                client.addHeader("User-Agent", userAgent);
                client.setTimeout(timeoutMs);
                if (post) {
                    client.setMaxRetriesAndTimeout(0, 1500);
                } else {
                    client.setMaxRetriesAndTimeout(0, 1500);
                }
            } else if (post) {
                client = postClient;
            } else {
                client = getClient;
            }
        } else {
            Log.w("AjaxLoader", "use SyncHttpClient");
            // SyncHttpClient runs the request on the calling thread, so execute returns only after
            // the response handler has run.
            client = new SyncHttpClient();
            client.addHeader("Host", ApiUrls.getHostName());
            client.addHeader("User-Agent", userAgent);
            if (timeoutMs > 0) {
                client.setTimeout(timeoutMs);
            } else {
                client.setTimeout(30 * 1000);
            }
            if (post) {
                client.setMaxRetriesAndTimeout(0, 1500);
            } else {
                client.setMaxRetriesAndTimeout(0, 1500);
            }
        }
        if (post) {
            // The URL is passed through ApiUrls.replaceBaseUrl before sending. handle.handle is
            // assigned after the call returns, so with SyncHttpClient it is still unset while the
            // handler runs.
            handle.handle = client.post(context, ApiUrls.replaceBaseUrl(url), payload, handler);
        } else {
            handle.handle = client.get(context, ApiUrls.replaceBaseUrl(url), handler);
        }
        return handle;
    }

    /**
     * a GET request
     *
     * @return the handle of this request
     */
    public static AjaxTask get(
            Context context,
            DataSourceProvider dataSourceProvider,
            AdapterHolder adapterHolder,
            String url,
            SuccessListener callback) {
        // Timeout 0 selects the shared GET client on the main thread.
        return execute(context, dataSourceProvider, adapterHolder, url, null, 0, callback);
    }

    /**
     * a POST request
     *
     * @return the handle of this request
     */
    public static AjaxTask post(
            Context context,
            DataSourceProvider dataSourceProvider,
            String url,
            JsonResponseHandler payload,
            SuccessListener callback) {
        // POST requests carry no adapter holder.
        return execute(context, dataSourceProvider, null, url, payload, 0, callback);
    }

    public static AjaxTask requestFromActivity(
            BaseActivity activity,
            String url,
            JsonResponseHandler payload,
            SuccessListener callback) {
        // The activity serves as both the context and the data source provider.
        return execute(activity, activity, null, url, payload, 0, callback);
    }

    /**
     * Each host is taken from the context only if the context implements that interface; otherwise
     * it is null.
     */
    public static LoaderBuilder2 builder(Context context) {
        return new LoaderBuilder2()
            .setViewProvider(
                context instanceof DataSourceProvider ? (DataSourceProvider)context : null)
            .setView(
                context instanceof AdapterHolder ? (AdapterHolder)context : null);
    }

    /**
     * Removing before adding keeps a single Host header on each shared client.
     */
    public static void refreshHostHeaders() {
        postClient.removeHeader("Host");
        postClient.addHeader("Host", ApiUrls.getHostName());
        getClient.removeHeader("Host");
        getClient.addHeader("Host", ApiUrls.getHostName());
    }

}
