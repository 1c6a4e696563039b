/*
 * Follows one comment submission from start to finish. It shows the loading bar at the start. On
 * success it shows a toast chosen by whether the company box is visible and closes the activity.
 * On error it asks the user to retry. When loading ends it reopens submission and deletes the
 * temporary images.
 */
package com.evrotia.app.activities;

import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.ui.action.ToastUtils;

import java.io.File;

import org.json.JSONObject;

class TopicEditSubmitCallback implements FullListener {
    final TopicEditSubmitClickListener parent;
    final File file;

    TopicEditSubmitCallback(TopicEditSubmitClickListener parent, File file) {
        this.parent = parent;
        this.file = file;
    }

    @Override
    public void onSuccess(JSONObject json) {
        String msg = parent.activity.isCompanyBoxVisible() ? "发表成功，审核通过会在动态显示" : "提交成功，稍后审核通过即会显示";
        ToastUtils.show(parent.activity, msg);
        // The screen closes only on success; after an error the user stays on it with their text.
        parent.activity.finish();
    }

    @Override
    public void onError(int errorCode, JSONObject json, String msg) {
        ToastUtils.show(parent.activity, "提交失败，请重试");
    }

    @Override
    public void onLoadFinished(AjaxTask task) {
        parent.activity.loadingBar.hide();
        // Clears the in-flight guard set by the submit listener; without this, later taps would
        // send nothing.
        parent.activity.hintApplied = false;

        // file is null when no image was attached.
        if (file != null && file.exists()) {
            file.delete();
        }

        parent.activity.deleteTempImage();
    }

    @Override
    public void onLoadStarted() {
        parent.activity.loadingBar.show();
    }
}
