/*
 * Base for fragment-hosting activities, with the same toast, loading view, bad-network view,
 * transition and StatService behavior as BaseActivity, minus the profile refresh on create. It
 * adds a list of weakly held ActivityResultListener objects. These are registered through the
 * static addActivityResultListener and each is called with every result after the CommentCallback
 * reload check. It also reports page start and end through StatUtils under the runtime class name,
 * which subclasses can switch off with shouldLogPageStats.
 */
package com.evrotia.app.activities.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.net.LoadableView;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.animation.ActivityTransitions;
import com.evrotia.app.ui.animation.ToggleListener;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.ReloadFrameLayout;
import com.evrotia.app.utils.DeviceUtils;
import com.evrotia.app.utils.StatUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 添加了FragmentActivity特有的功能
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements LoadableView, ToggleListener {

    /**
     * Raw list of WeakReference entries that are never removed, so cleared ones stay and are
     * skipped during dispatch, and a listener added twice is called twice.
     */
    private final ArrayList activityResultListeners = new ArrayList<>();

    public static void addActivityResultListener(Activity activity, ActivityResultListener listener) {
        // A null listener, or an activity that is not a BaseFragmentActivity, is ignored without
        // error; only a weak reference is stored, so the caller must keep the listener reachable
        // itself.
        if (activity instanceof BaseFragmentActivity && listener != null) {
            ((BaseFragmentActivity) activity).activityResultListeners.add(new WeakReference(listener));
        }
    }

    /**
     * 封装的简易Toast
     */
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 封装的读取状态
     */
    protected AnimatedVisibilityLayout loadingBar;

    @Override
    public AnimatedVisibilityLayout getDataSource() {
        if (loadingBar == null)
            loadingBar = (AnimatedVisibilityLayout) findViewById(R.id.loadingProgressbar);

        return loadingBar;
    }

    protected boolean transitionEnabled = true;
    @Override
    public void finish() {
        // Unlike BaseActivity, the keyboard is hidden after super.finish(); the exit slide is then
        // applied unless transitionEnabled was turned off.
        super.finish();
        DeviceUtils.hideKeyboardForActivity(this);
        if (transitionEnabled) {
            ActivityTransitions.slideRightIn(this);
        }
    }

    /**
     * 封装的统一错误处理
     */
    protected ReloadFrameLayout badNetworkView;

    @Override
    public ReloadFrameLayout getBadNetworkView() {
        if (badNetworkView == null)
            badNetworkView = (ReloadFrameLayout) findViewById(R.id.badNetwork);

        if (badNetworkView != null && this instanceof CommentCallback)
            badNetworkView.setReloadHandler((CommentCallback) this);

        return badNetworkView;
    }

    /**
     * 子类可关闭页面统计
     */
    protected boolean shouldLogPageStats() {
        return true;
    }

    public final Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 10009 || requestCode == 10008) && resultCode == Activity.RESULT_OK) {

            if (this instanceof CommentCallback) {
                ((CommentCallback) this).reload();
            }
        }

        // Registering a listener from inside one of these callbacks modifies the list during
        // iteration, which the ArrayList iterator rejects with ConcurrentModificationException.
        for (WeakReference reference : (ArrayList<WeakReference>) activityResultListeners) {
            if (reference != null) {
                ActivityResultListener listener = (ActivityResultListener) reference.get();
                if (listener != null) {
                    listener.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaoApplication.getInstance().startServices(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (shouldLogPageStats()) {
            // pageEnd runs before StatService.onPause and pageStart after StatService.onResume,
            // both keyed by the same class name, so each pair matches.
            StatUtils.pageEnd(this, this.getClass().getName());
        }

        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        if (shouldLogPageStats()) {
            StatUtils.pageStart(this, this.getClass().getName());
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        ActivityTransitions.slideLeftIn(this);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        ActivityTransitions.slideLeftIn(this);
    }

    @Override
    public void onToggled(boolean enabled) {
        this.transitionEnabled = enabled;
    }
}
