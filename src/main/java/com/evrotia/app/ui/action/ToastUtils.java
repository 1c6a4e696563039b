package com.evrotia.app.ui.action;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.DataSourceProvider;
import com.evrotia.app.utils.ToastUtil;

/**
 * Short toasts for request results, and the loading view of an activity that provides one.
 */
public final class ToastUtils {

    public static void show(Context context, String text) {
        ToastUtil.showShortToastWithContext(context, text);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    /**
     * A status of 0 or less means no response arrived; 500 and above is a server failure. Both
     * get a toast here and return true, so the caller stops. Any other status returns false.
     */
    public static boolean handleCommonError(Context context, int statusCode) {
        if (statusCode <= 0) {
            show(context, "网络状况较差，请重试");
            return true;
        }
        if (statusCode >= 500) {
            show(context, "服务器忙，请稍后重试");
            return true;
        }
        return false;
    }

    public static void showError(Context context) {
        show(context, "网络状况较差，请重试");
    }

    public static void showError(Context context, int statusCode) {
        if (!handleCommonError(context, statusCode)) {
            show(context, "请求错误：" + statusCode);
        }
    }

    /**
     * The server's message is shown when there is one, otherwise the status code.
     */
    public static void showRequestError(Context context, int statusCode, String message) {
        if (!handleCommonError(context, statusCode)) {
            show(context, TextUtils.isEmpty(message) ? "请求错误：" + statusCode : message);
        }
    }

    public static void showNoData(Context context) {
        show(context, "暂无数据");
    }

    public static void showDataError(Context context) {
        show(context, "数据错误");
    }

    /**
     * Only an activity that is a DataSourceProvider with a loading view shows anything.
     */
    public static void showLoading(Activity activity) {
        AnimatedVisibilityLayout loadingView = getLoadingView(activity);
        if (loadingView != null) {
            loadingView.show();
        }
    }

    public static void hideLoading(Activity activity) {
        AnimatedVisibilityLayout loadingView = getLoadingView(activity);
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    private static AnimatedVisibilityLayout getLoadingView(Activity activity) {
        return activity instanceof DataSourceProvider
                ? ((DataSourceProvider) activity).getDataSource() : null;
    }
}
