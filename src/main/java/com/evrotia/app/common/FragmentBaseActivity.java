/*
 * Base activity that plays slide animations on every activity start and on finish, and reports
 * page statistics on resume and pause. A lazily created LoginSessionManager is started and stopped
 * with the activity, checked on resume, and finishes the activity when the session changes.
 * Fragments added through addFragment and result listeners registered through
 * observeActivityResult are kept in lists, and results go to listeners that are still reachable.
 * The loading and bad-network views are looked up by id once and cached, even when they are
 * absent.
 */
package com.evrotia.app.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.common.base.Optional;
import com.evrotia.app.account.LoginSessionChangedListener;
import com.evrotia.app.account.LoginSessionManager;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.common.animation.ActivityAnimation;
import com.evrotia.app.common.animation.IActivityFinishAnimation;
import com.evrotia.app.network.LoaderViewsProvider;
import com.evrotia.app.utils.AppUtils;
import com.evrotia.app.utils.StatHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class FragmentBaseActivity extends FragmentActivity
        implements LoginSessionChangedListener, LoginSessionManager.Host,
        IActivityFinishAnimation, LoaderViewsProvider {
    private final ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * Weak references keep a registered listener from holding its owner alive; cleared entries
     * stay in the list and are skipped on dispatch.
     */
    private final ArrayList<WeakReference<ActivityResultListener>> listeners = new ArrayList<WeakReference<ActivityResultListener>>();
    protected boolean finishAnimationEnabled = true;
    private LoginSessionManager loginSessionManager;
    /**
     * null means not looked up yet; an absent Optional means the view was looked up and not found,
     * so findViewById is not repeated.
     */
    private Optional<LoadingView> loadingView;
    private Optional<BadNetworkView> badNetworkView;

    protected final Activity getActivity() {
        return this;
    }

    protected void addFragment(BaseFragment fragment) {
        fragments.add(fragment);
    }

    protected ArrayList<BaseFragment> getFragments() {
        return fragments;
    }

    // Only the first added fragment is considered, and only if it is a list fragment
    public ListFragment getCurrentFragment() {
        if (fragments.size() == 0) {
            return null;
        }
        BaseFragment fragment = fragments.get(0);
        return fragment instanceof ListFragment ? (ListFragment) fragment : null;
    }

    /**
     * Registration is ignored for a null listener or an activity not derived from this class; a
     * listener added twice is called twice.
     */
    public static void observeActivityResult(Activity activity, ActivityResultListener listener) {
        if ((activity instanceof FragmentBaseActivity) && listener != null) {
            FragmentBaseActivity baseActivity = (FragmentBaseActivity) activity;
            baseActivity.listeners.add(new WeakReference<ActivityResultListener>(listener));
        }
    }

    /**
     * Any login session change closes this screen.
     */
    @Override
    public void onLoginSessionChanged() {
        finish();
    }

    @Override
    public void setFinishAnimationEnabled(boolean finishAnimationEnabled) {
        this.finishAnimationEnabled = finishAnimationEnabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaoApplication.getInstance().uiInit(this);
    }

    /**
     * After finishing, hides the keyboard and plays the back animation unless
     * setFinishAnimationEnabled turned it off.
     */
    @Override
    public void finish() {
        super.finish();
        AppUtils.hideKeyboard(this);
        if (finishAnimationEnabled) {
            ActivityAnimation.toPrevious(this);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        ActivityAnimation.toNext(this);
    }

    /**
     * Subclasses return false to report page start and end themselves; the StatService pause and
     * resume calls still run.
     */
    protected boolean useDefaultStatPolicy() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (useDefaultStatPolicy()) {
            StatHelper.statPageEnd(this, getClass().getName());
        }
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        if (useDefaultStatPolicy()) {
            StatHelper.statPageStart(this, getClass().getName());
        }
        // onStart creates the manager, so by the time onResume runs it normally exists and the
        // session is checked.
        if (loginSessionManager != null) {
            loginSessionManager.check();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // getLoginSessionManager creates the manager on first use and registers this activity as
        // its listener.
        getLoginSessionManager().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getLoginSessionManager().onStop(this);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        ActivityAnimation.toNext(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("FragmentBaseActivity", "request=" + requestCode + ", result=" + resultCode);
        // Every result, whatever its request code, goes to each listener that is still alive.
        for (WeakReference<ActivityResultListener> item : listeners) {
            if (item != null) {
                ActivityResultListener listener = item.get();
                if (listener != null) {
                    listener.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public LoginSessionManager getLoginSessionManager() {
        if (loginSessionManager == null) {
            loginSessionManager = new LoginSessionManager();
            loginSessionManager.addListener(this);
        }
        return loginSessionManager;
    }

    @Override
    public LoadingView getLoadingView() {
        if (loadingView == null) {
            loadingView = Optional.fromNullable((LoadingView)findViewById(R.id.loading_view));
        }

        return loadingView.orNull();
    }

    @Override
    public BadNetworkView getBadNetworkView() {
        if (badNetworkView == null) {
            badNetworkView = Optional.fromNullable((BadNetworkView)findViewById(R.id.bad_network_view));
        }

        BadNetworkView view = badNetworkView.orNull();
        // When the activity can reload, the view's reload action is pointed at it on each call.
        if (view != null && this instanceof Reloadable) {
            view.setReloadHandler((Reloadable) this);
        }

        return view;
    }

    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent intent);
    }

    public void showToast(String text) {
        Toast.makeText(this , text, Toast.LENGTH_SHORT).show();
    }
}
