/*
 * Base fragment that picks a loading view and a network-error view out of its layout once the view
 * exists, hands them out through the LoadableView getters, and reports whether a reload is
 * pending. On attach it registers with the host activity for activity results. Queued work runs
 * when the fragment resumes, and a slide-in transition follows each activity start.
 */
package com.evrotia.app.fragments.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.evrotia.app.activities.base.ActivityResultListener;
import com.evrotia.app.activities.base.BaseFragmentActivity;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.net.LoadableView;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.animation.ActivityTransitions;
import com.evrotia.app.ui.views.AnimatedVisibilityLayout;
import com.evrotia.app.ui.views.ReloadFrameLayout;
import com.evrotia.app.ui.views.VisibilityCondition;

import java.util.LinkedList;

/**
 * 基础Fragment,提供加载动画与反馈
 */
public abstract class BaseFragment extends Fragment implements ActivityResultListener, LoadableView, VisibilityCondition {
	/**
	 * Both views are set in onViewCreated and stay null before then, or when the layout lacks the
	 * ids.
	 */
	private AnimatedVisibilityLayout loadingView;
	private ReloadFrameLayout errorView;
	private boolean reloadPending = false;
	/**
	 * Raw list of Runnables, drained first-in first-out in onResume and then dropped.
	 */
	private LinkedList pendingRunnables;

	public void showToast(String msg) {
		// A detached fragment has no activity, so the toast falls back to the application
		// instance.
		if (getActivity() == null) {
			Toast.makeText(BaoApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public AnimatedVisibilityLayout getDataSource() {
		return loadingView;
	}

	@Override
	public ReloadFrameLayout getBadNetworkView() {
		if (errorView != null) {
			// A subclass that also implements CommentCallback becomes the reload handler, set
			// again on every call.
			if (this instanceof CommentCallback) {
				errorView.setReloadHandler((CommentCallback) this);
			}
		}

		return errorView;
	}

	@Override
	public boolean isConditionMet() {
		// True unless a reload is pending; onViewCreated clears the flag.
		return !reloadPending;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		BaseFragmentActivity.addActivityResultListener(activity, this);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (pendingRunnables != null) {
			while (pendingRunnables.size() > 0) {
				Runnable r = (Runnable) pendingRunnables.pollFirst();
				r.run();
			}
			// Nulling the list makes later resumes skip the loop until new work is queued.
			pendingRunnables = null;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (view != null) {
			loadingView = (AnimatedVisibilityLayout) view.findViewById(R.id.loadingProgressbar);
			errorView = (ReloadFrameLayout) view.findViewById(R.id.badNetwork);
		}
		reloadPending = false;
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		ActivityTransitions.slideLeftIn(getActivity());
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		ActivityTransitions.slideLeftIn(getActivity());
	}
}
