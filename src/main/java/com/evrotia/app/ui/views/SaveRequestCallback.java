/*
 * Network listener for a save request. It marks the entry view busy while loading and shows a
 * toast on success or failure. On success it stores the server's id on the edited entry, calls
 * copyFrom with the edited then original entry, and reports the original entry through onSaved.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.job.Experience;
import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.ui.action.ToastUtils;

import org.json.JSONObject;

class SaveRequestCallback implements FullListener {
    final ResumeEntryView view;
    final SaveCallback callback;

    SaveRequestCallback(ResumeEntryView view, SaveCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        ToastUtils.showToast(view.getContext(), "保存成功");
        // optString gives "" when the response has no id.
        view.editedEntry.setOwnerId(obj.optString("id"));
        Experience.copyFrom(view.editedEntry, view.originalEntry);
        callback.onSaved(view.originalEntry);
    }

    @Override
    public void onError(int code, JSONObject response, String errorMsg) {
        ToastUtils.showToast(view.getContext(), "保存失败:" + code);
    }

    @Override
    public void onLoadStarted() {
        view.saving = true;
        callback.onComplete();
    }

    @Override
    public void onLoadFinished(AjaxTask task) {
        // Clears the busy flag before reporting whether the task failed.
        view.saving = false;
        callback.onResult(!task.isFailure());
    }
}
