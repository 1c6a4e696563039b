/*
 * Common base for plain activities. It supplies short toasts, lazily found loading and bad-network
 * views for the LoadableView contract, slide transitions on start and finish, and StatService
 * pause/resume reporting. onCreate starts application services with this activity and asks the
 * shared profile to refresh while it is not yet loaded. Activities that also implement
 * CommentCallback are set as the bad-network view's reload handler, and have reload() called after
 * certain successful activity results.
 */
package com.evrotia.app.activities.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

/**
 * 活动共用的一些操作。
 */
public abstract class BaseActivity extends Activity implements LoadableView, ToggleListener {
    /**
     * 封装的简易Toast
     */
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the application instance as context instead of this activity.
     */
    public void showAppToast(String text) {
        Toast.makeText(BaoApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 封装的读取状态
     */
    private AnimatedVisibilityLayout loadingBar;

    @Override
    public AnimatedVisibilityLayout getDataSource() {
        // Looked up once and cached; if the layout has no R.id.loadingProgressbar, null is
        // returned and the lookup repeats on every call.
        if (loadingBar == null)
            loadingBar = (AnimatedVisibilityLayout) findViewById(R.id.loadingProgressbar);

        return loadingBar;
    }

    protected boolean transitionEnabled = true;

    protected void applyTransition() {
        if (transitionEnabled) {
            ActivityTransitions.slideRightIn(this);
        }
    }

    @Override
    public void finish() {
        DeviceUtils.hideKeyboardForActivity(this);

        super.finish();
        // The keyboard is hidden first; the exit slide runs after super.finish() and is skipped
        // once onToggled(false) has been received.
        applyTransition();
    }

    /**
     * 封装的统一错误处理
     */
    private ReloadFrameLayout badNetworkView;

    @Override
    public ReloadFrameLayout getBadNetworkView() {
        if (badNetworkView == null)
            badNetworkView = (ReloadFrameLayout) findViewById(R.id.badNetwork);

        // The reload handler is set again on every call, and only for activities implementing
        // CommentCallback.
        if (badNetworkView != null && this instanceof CommentCallback)
            badNetworkView.setReloadHandler((CommentCallback) this);

        return badNetworkView;
    }

    public final Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request codes 10009 and 10008 with RESULT_OK trigger a reload; any other result is
        // left to subclasses.
        if ((requestCode == 10009 || requestCode == 10008) && resultCode == Activity.RESULT_OK) {

            if (this instanceof CommentCallback) {
                ((CommentCallback) this).reload();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaoApplication.getInstance().startServices(this);
        // Runs on every activity creation until profile.loaded becomes true.
        if(!BaoApplication.getComponent().profile.loaded) BaoApplication.getComponent().profile.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The enter slide is applied on every start, whatever transitionEnabled holds.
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
