/*
 * Sends JSON GET and POST requests with the loopj HTTP client and turns each reply into calls on a
 * Callback, while an optional LoadingView and BadNetworkView track the request. Every public entry
 * point goes through doRequest. It builds a response handler, picks a client (the shared async
 * clients on the UI thread, a new SyncHttpClient on any other thread) and returns an AjaxTask that
 * wraps the request handle. The handler calls beforeAjax on start, then afterAjax, then the result
 * method, and removes the task from the loading view last. The shared clients keep their Host
 * header until switchHostName refreshes it.
 */
package com.evrotia.app.network;

import android.app.Activity;
import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import com.evrotia.app.account.LoginBiz;
import com.evrotia.app.common.BadNetworkView;
import com.evrotia.app.common.BaseActivity;
import com.evrotia.app.common.LoadingView;
import com.evrotia.app.utils.ThreadHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public final class AjaxLoader {
    /**
     * Shared clients, used on the UI thread when no custom timeout is given. GET and POST each
     * have their own instance.
     */
    private static AsyncHttpClient clientForGet = new AsyncHttpClient();
    private static AsyncHttpClient clientForPost = new AsyncHttpClient();

    static {
        clientForGet.addHeader("Host", Urls.getHostName());
        clientForGet.addHeader("User-Agent", AQuery.getUserAgent());
        // Zero retries, so a failed request goes straight to the failure path. The request timeout
        // is 30 seconds.
        clientForGet.setMaxRetriesAndTimeout(0, 1500);
        clientForGet.setTimeout(30 * 1000);
        
        clientForPost.addHeader("Host", Urls.getHostName());
        clientForPost.addHeader("User-Agent", AQuery.getUserAgent());
        clientForPost.setTimeout(30 * 1000);
        clientForPost.setMaxRetriesAndTimeout(0, 1500);
    }

    /**
     * Clients built per request in doRequest read the host name each time, so only the two shared
     * clients need this refresh after the host changes.
     */
    public static void switchHostName() {
        clientForPost.removeHeader("Host");
        clientForPost.addHeader("Host", Urls.getHostName());
        
        clientForGet.removeHeader("Host");
        clientForGet.addHeader("Host", Urls.getHostName());
    }

    public static AjaxTask get(Context context, LoadingView.LoadingViewHolder loadingViewHolder, BadNetworkView.BadNetworkViewHolder badNetworkViewHolder,
                               String url, Callback callback) {
        // The null body is what makes doRequest send a GET. Timeout 0 selects the shared client on
        // the UI thread.
        return doRequest(context, loadingViewHolder, badNetworkViewHolder, url, null, 0, callback);
    }

    public static AjaxTask post(BaseActivity activity, String url, AjaxBody body, Callback callback) {
        // The activity also serves as the loading-view holder. Neither post overload passes a
        // bad-network holder, so a POST never shows or hides that view.
        return doRequest(activity, activity, null, url, body, 0, callback);
    }

    public static AjaxTask post(Context context, LoadingView.LoadingViewHolder loadingViewHolder, String url, AjaxBody body, Callback callback) {
        return doRequest(context, loadingViewHolder, null, url, body, 0, callback);
    }
    
    /**
     * The context fills a holder slot only if it implements that interface. Otherwise the slot
     * stays null and that view is skipped.
     */
    public static AjaxRequestBuilder from(Context context) {
        return new AjaxRequestBuilder()
            .loading(context instanceof LoadingView.LoadingViewHolder ? 
                        (LoadingView.LoadingViewHolder) context : null )
            .badNetwork(context instanceof BadNetworkView.BadNetworkViewHolder ? 
                        (BadNetworkView.BadNetworkViewHolder) context : null );
    }
    
    private static AjaxTask doRequest(final Context context,
                                      final LoadingView.LoadingViewHolder loadingViewHolder,
                                      final BadNetworkView.BadNetworkViewHolder badNetworkViewHolder,
                                      final String url,
                                      final AjaxBody body,
                                      int timeout,
                                      final Callback callback) {
        // The method is chosen from the body alone: a null body sends a GET even when a post
        // method was called.
        final boolean isPost = body != null;
        
        // Installs StrictMode policies on every request. On the calling thread, disk and network
        // access are logged. For the whole process, a leaked SQLite object is logged and then ends
        // the process.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
            .detectDiskReads()
            .detectDiskWrites()
            .detectNetwork() // or .detectAll() for all detectable problems
            .penaltyLog()
            .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
            .detectLeakedSqlLiteObjects()
            .penaltyLog()
            .penaltyDeath()
            .build());
        
        final String prefix = isPost ? "POST " : "GET ";
        // The task's start time is taken when it is built here, so the logged duration also covers
        // handler setup and the choice of client.
        final AjaxTask task = new AjaxTask();
        JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                // All UI work and callbacks are skipped when the context is an Activity that is
                // finishing; any other context always goes ahead. The same check guards success
                // and failure, so a finishing activity gets no afterAjax either.
                if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                    super.onStart();
                    showLoading();
                    callback.beforeAjax();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                    setIsFailure(false);
                    logElapsed(statusCode);
                    // The order matters. afterAjax runs first (CalmAjaxLoader clears its busy flag
                    // there), then ResponsePrehandler shows any tickets toast, then onAjaxSuccess
                    // runs. The finally block removes the task from the loading view even if one
                    // of these throws.
                    try {
                        callback.afterAjax(task);
                        ResponsePrehandler.handle(response);
                        callback.onAjaxSuccess(response);
                    } finally {
                        hideLoading();
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                // Callers only take a JSON object, so an array body is passed on as its text.
                onFailure(statusCode, null, response == null ? null : response.toString());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                // A body that arrives as text, such as a reply that is not JSON, becomes the error
                // message, with a null JSON object.
                onFailure(statusCode, (JSONObject) null, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A JSON error body is passed as the json argument, with a null message.
                onFailure(statusCode, errorResponse, null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                onFailure(statusCode, null, errorResponse == null ? null : errorResponse.toString());
            }

            // Single failure path for all the overloads. A 403 forces a logout through LoginBiz
            // instead of calling onAjaxFailure. afterAjax still runs first, and the loading view
            // is still cleared.
            private void onFailure(int statusCode, JSONObject json, String errorMessage) {
                if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                    setIsFailure(true);
                    logElapsed(statusCode);
                    try {
                        callback.afterAjax(task);
                        if (statusCode == 403) {
                            LoginBiz.forceLogout(context);
                        } else {
                            callback.onAjaxFailure(statusCode, json, errorMessage);
                        }
                    } finally {
                        hideLoading();
                    }
                }
            }

            // Records the outcome on the task before any callback runs. It mirrors the outcome on
            // the bad-network view when both the holder and its view exist: shown on failure,
            // hidden on success.
            private void setIsFailure(boolean isFailure) {
                task.isFailure = isFailure;
                if (badNetworkViewHolder != null) {
                    BadNetworkView badNetworkView = badNetworkViewHolder.getBadNetworkView();
                    if (badNetworkView != null) {
                        if (isFailure) {
                            badNetworkView.show();
                        } else {
                            badNetworkView.hide();
                        }
                    }
                }
            }

            // Registers the task with the loading view. hideLoading removes the same task once a
            // reply has been handled.
            private void showLoading() {
                if (loadingViewHolder != null) {
                    LoadingView loadingView = loadingViewHolder.getLoadingView();
                    if (loadingView != null) {
                        loadingView.addTask(task);
                    }
                }
            }

            private void hideLoading() {
                if (loadingViewHolder != null) {
                    LoadingView loadingView = loadingViewHolder.getLoadingView();
                    if (loadingView != null) {
                        loadingView.removeTask(task);
                    }
                }
            }

            // For example, a GET of /a answered with 200 after 120 ms logs "GET /a [200] spend
            // 120ms" at debug level. Codes outside 200 to 399 are logged as warnings.
            private void logElapsed(int statusCode) {
                long elapsed = System.currentTimeMillis() - task.startTime;
                String msg =prefix + url + " [" + statusCode + "] spend " + elapsed + "ms";
                if (statusCode >= 200 && statusCode < 400) {
                    Log.d("AjaxLoader", msg);
                } else {
                    Log.w("AjaxLoader", msg);
                }
            }
        };
        Log.d("AjaxLoader", prefix + url);

        AsyncHttpClient client;
        // On the UI thread a positive timeout gets a fresh async client with that timeout. A
        // timeout of 0 reuses a shared client with its 30-second limit.
        if (ThreadHelper.isUiThread()) {
            if (timeout > 0) {
                client = new AsyncHttpClient();
                client.addHeader("Host", Urls.getHostName());
                client.addHeader("User-Agent", AQuery.getUserAgent());
                client.setTimeout(timeout);
                if (isPost) {
                    client.setMaxRetriesAndTimeout(0, 1500);
                } else {
                    client.setMaxRetriesAndTimeout(0, 1500);
                }
            } else if (isPost){
                client = clientForPost;
            } else {
                client = clientForGet;
            }
        } else {
            // On any other thread a new SyncHttpClient is built for each call. The request runs on
            // the calling thread, so the handler's callbacks fire before doRequest returns. A
            // timeout of 0 falls back to 30 seconds.
            Log.w("AjaxLoader", "use SyncHttpClient");
            client = new SyncHttpClient();
            client.addHeader("Host", Urls.getHostName());
            client.addHeader("User-Agent", AQuery.getUserAgent());
            if (timeout > 0) {
                client.setTimeout(timeout);
            } else {
                client.setTimeout(30 * 1000);
            }
            
            if (isPost) {
                client.setMaxRetriesAndTimeout(0, 1500);
            } else {
                client.setMaxRetriesAndTimeout(0, 1500);
            }
        }

        if (isPost) {
            // The URL goes through Urls.replaceHostName only when it is sent. The log line above
            // therefore shows the URL as the caller passed it.
            task.request = client.post(context, Urls.replaceHostName(url), body, responseHandler);
        } else {
            task.request = client.get(context, Urls.replaceHostName(url), responseHandler);
        }
        return task;
    }

    /**
     * Gathers the view holders through chained calls. post drops any bad-network holder, like the
     * static post overloads.
     */
    public static final class AjaxRequestBuilder {
        
        private LoadingView.LoadingViewHolder loadingViewHolder;
        private BadNetworkView.BadNetworkViewHolder badNetworkViewHolder;

        AjaxRequestBuilder() {
        }

        public AjaxRequestBuilder loading(LoadingView.LoadingViewHolder loadingViewHolder) {
            this.loadingViewHolder = loadingViewHolder;
            return this;
        }
        
        public AjaxRequestBuilder badNetwork(BadNetworkView.BadNetworkViewHolder badNetworkViewHolder) {
            this.badNetworkViewHolder = badNetworkViewHolder;
            return this;
        }
        
        public AjaxTask get(Context context, String url, Callback callback) {
            return AjaxLoader.get(context, loadingViewHolder, badNetworkViewHolder, url, callback);
        }
        
        public AjaxTask post(Context context, String url, AjaxBody body, Callback callback) {
            return AjaxLoader.post(context, loadingViewHolder, url, body, callback);
        }
    }

    /**
     * Handle returned to the caller and registered with the loading view. It counts as loading
     * until its request is finished or cancelled. cancel, isFinished and isCancelled delegate to
     * the request handle that doRequest stores after handing the request to a client.
     */
    public static class AjaxTask implements LoadingView.AsyncLoadTask {
        private RequestHandle request;
        private final long startTime = System.currentTimeMillis();
        /**
         * Set by the handler before afterAjax runs, so the callbacks can read it. It stays false
         * until a reply is handled.
         */
        private boolean isFailure;

        public boolean cancel(boolean mayInterruptIfRunning) {
            return request.cancel(mayInterruptIfRunning);
        }

        public boolean isFinished() {
            return request.isFinished();
        }

        public boolean isCancelled() {
            return request.isCancelled();
        }

        @Override
        public boolean isLoading() {
            return !isFinished() && !isCancelled();
        }
        
        public boolean isFailure() {
            return isFailure;
        }
    }

    /**
     * When the context is not a finishing activity, beforeAjax runs at start and afterAjax runs
     * before the result. After that comes either onAjaxSuccess or onAjaxFailure, except on a 403,
     * which ends after afterAjax with a forced logout.
     */
    public interface Callback extends SimpleAjaxCallback {
        void beforeAjax();

        void afterAjax(AjaxTask task);
    }

    public interface SimpleAjaxCallback {
        void onAjaxSuccess(JSONObject json);

        void onAjaxFailure(int statusCode, JSONObject json, String errorMessage);
    }
    
    /**
     * Typed form of RequestParams. Any non-null instance, even an empty one, makes doRequest send
     * a POST.
     */
    public static class AjaxBody extends RequestParams {
        
    }
}
