/*
 * Network listener for a delete request. Loading start marks the entry view busy and calls
 * onComplete, success reports the original entry deleted, and an error shows a toast with the
 * numeric code.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.ui.action.ToastUtils;

import org.json.JSONObject;

class DeleteRequestCallback implements FullListener {
    final ResumeEntryView view;
    final DeleteCallback callback;

    DeleteRequestCallback(ResumeEntryView view, DeleteCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        callback.onDeleted(view.originalEntry);
    }

    @Override
    public void onError(int code, JSONObject response, String errorMsg) {
        ToastUtils.showToast(view.getContext(), "删除失败:" + code);
    }

    @Override
    public void onLoadStarted() {
        view.saving = true;
        callback.onComplete();
    }

    @Override
    public void onLoadFinished(AjaxTask task) {
        view.saving = false;
        // Clears the busy flag first, then reports success as the task not having failed.
        callback.onResult(!task.isFailure());
    }
}
