/*
 * Request listener that drives an EvaluationBar's state: 1 when loading starts, the failState
 * given at construction on failure, and on success either 2 directly or 1 plus a setCardState call
 * on the fragment, depending on the time since construction. Unless silent, it also shows a toast
 * on error.
 */
package com.evrotia.app.fragments;

import org.json.JSONObject;

import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.ui.views.EvaluationBar;

abstract class NetworkResultCallback implements FullListener {
    private EvaluationBar view;
    private int failState;
    private boolean silent;
    private long startTime;
    final EvaluationFragment fragment;

    NetworkResultCallback(EvaluationFragment fragment, EvaluationBar view, boolean silent, int failState) {
        this.fragment = fragment;
        this.view = view;
        this.silent = silent;
        this.failState = failState;
        // Timing starts at construction, not at onLoadStarted.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onLoadStarted() {
        view.setState(1);
    }

    @Override
    public void onError(int status, JSONObject response, String exceptionString) {
        // A silent callback skips the toast, but onLoadFinished still applies failState.
        if (!silent) {
            ToastUtils.show(fragment.getActivity(),"网络状况较差，请重试");
        }
    }

    @Override
    public void onLoadFinished(AjaxTask task) {
        if (task.isFailure()) {
            view.setState(failState);
        } else {
            long interval = System.currentTimeMillis() - startTime;
            // For example, finishing 2500 ms after construction sets state 2 directly, while
            // finishing after 800 ms sets 1 and then calls fragment.setCardState(view, 2).
            if (interval > 2000) {
                view.setState(2);
            } else {
                view.setState(1);
                fragment.setCardState(view, 2);
            }
        }
    }
}
