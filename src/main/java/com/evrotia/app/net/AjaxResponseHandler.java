/*
 * Adapts the async HTTP library's JSON callbacks to the app's listener interfaces and view state
 * for a single request. onStart registers the AjaxTask as a condition on the provider's data
 * source and reports the load start. Success and failure paths that pass the finishing check
 * remove that condition again through notifyEnd. Failures go through dispatchResult, which marks
 * the task failed, shows the bad-network frame and sends status 403 to logout instead of to the
 * error listener. Successes hide that frame, apply any "tickets" update in the body, then hand the
 * JSON to the listener. Each callback returns early while the hosting Activity is finishing.
 */
package com.evrotia.app.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.core.AccountActions;
import com.evrotia.app.ui.views.AdapterHolder;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.DataSourceProvider;
import com.evrotia.app.ui.views.ReloadFrameLayout;
import com.evrotia.app.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

final class AjaxResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    final Context context;
    final SuccessListener listener;
    final AjaxTask task;
    final AdapterHolder view;
    final DataSourceProvider viewProvider;
    final String logPrefix;
    final String url;

    AjaxResponseHandler(Context context, SuccessListener listener, AjaxTask task,
            AdapterHolder view, DataSourceProvider viewProvider, String logPrefix, String url) {
        this.context = context;
        this.listener = listener;
        this.task = task;
        this.view = view;
        this.viewProvider = viewProvider;
        this.logPrefix = logPrefix;
        this.url = url;
    }

    /**
     * Writes the flag into task.failed and shows the bad-network frame when it is true or hides it
     * when false. Callers pass true on failure and false on success. A null view or frame only
     * skips the UI part.
     */
    private void setLoading(boolean loading) {
        task.failed = loading;
        if (view != null) {
            ReloadFrameLayout frame = view.getBadNetworkView();
            if (frame != null) {
                if (loading)
                    frame.show();
                else
                    frame.hide();
            }
        }
    }

    /**
     * Elapsed time is measured from the task's creation. 2xx and 3xx codes log at info level;
     * anything else, for example 404 or 0, logs as a warning.
     */
    private void logResult(int statusCode) {
        long spend = System.currentTimeMillis() - task.startTime;
        String message = logPrefix + url + " [" + statusCode + "] spend " + spend + "ms";
        if (statusCode >= 200 && statusCode < 400)
            Log.i("AjaxLoader", message);
        else
            Log.w("AjaxLoader", message);
    }

    /**
     * Shared by all three onFailure overloads. The finally block runs onLoadFinished and notifyEnd
     * even if logout or onError throws, so the task is still removed from the data source.
     */
    private void dispatchResult(int statusCode, JSONObject result, String errorString) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        setLoading(true);
        logResult(statusCode);

        try {
            // A 403 logs the account out, and the error listener is not told.
            if (statusCode == 403) {
                AccountActions.logout(context);
            } else {
                if (listener instanceof ErrorListener) {
                    ((ErrorListener) listener).onError(statusCode, result, errorString);
                }
            }
        } finally {
            if (listener instanceof LoadStateListener) {
                ((LoadStateListener) listener).onLoadFinished(task);
            }
            notifyEnd();
        }
    }

    private void notifyStart() {
        if (viewProvider != null) {
            AnimatedVisibilityLayout dataSource = viewProvider.getDataSource();
            if (dataSource != null)
                dataSource.addCondition(task);
        }
    }

    private void notifyEnd() {
        if (viewProvider != null) {
            AnimatedVisibilityLayout dataSource = viewProvider.getDataSource();
            if (dataSource != null)
                dataSource.removeCondition(task);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorString, Throwable exception) {
        dispatchResult(statusCode, null, errorString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray response) {
        // A JSON array body reaches ErrorListener as its string form in the error text, with a
        // null result.
        dispatchResult(statusCode, null, response == null ? null : response.toString());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject result) {
        dispatchResult(statusCode, result, null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        setLoading(false);
        logResult(statusCode);
        try {
            if (result != null) {
                JSONObject tickets = result.optJSONObject("tickets");
                if (tickets != null) {
                    int delta = tickets.optInt("delta", 0);
                    int holding = tickets.optInt("holding");
                    // optInt gives 0 when holding is absent, so a 0 leaves the stored profile
                    // count unchanged.
                    if (holding != 0)
                        BaoApplication.getComponent().profile.ticketCount = holding;
                    String text = tickets.optString("text");
                    // Server text takes precedence. Otherwise a toast is built from delta: -2
                    // shows the used-count message with 2, 3 shows the plus message with 3, and 0
                    // shows nothing.
                    if (TextUtils.isEmpty(text)) {
                        if (delta < 0) {
                            ToastUtil.showShortToast("\u4f7f\u7528\u4e86" + (-delta)
                                    + "\u6b21\u67e5\u8be2\u673a\u4f1a");
                        } else if (delta > 0) {
                            ToastUtil.showShortToast("\u67e5\u8be2\u6b21\u6570 +" + String.valueOf(delta));
                        }
                    } else {
                        ToastUtil.showShortToast(text);
                    }
                }
            }
            // The listener runs after the ticket update. If it throws, onLoadFinished is skipped,
            // but notifyEnd in the finally block still removes the task condition.
            listener.onSuccess(result);

            if (listener instanceof LoadStateListener) {
                ((LoadStateListener) listener).onLoadFinished(task);
            }
        } finally {
            notifyEnd();
        }
    }

    @Override
    public void onStart() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.onStart();
        // This adds the condition that notifyEnd removes; it happens after super.onStart and
        // before the listener hears about the start.
        notifyStart();
        if (listener instanceof LoadStateListener) {
            ((LoadStateListener) listener).onLoadStarted();
        }
    }
}
