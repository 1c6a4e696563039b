/*
 * Applies a job favorite reply. Success and errCode 304 store the target on the button and the
 * job, redraw, and show a toast. Every other code only shows a toast with that code.
 */
package com.evrotia.app.ui.action;

import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.utils.ThreadUtils;

import org.json.JSONObject;

class JobFavoriteResponseHandler implements FullListener {

    protected void handleSuccess(JSONObject obj) {
        owner.favorited = target;
        owner.job.setLiked(owner.favorited);
        owner.update();
        ToastUtils.showToast(owner.context, owner.favorited ? "收藏成功" : "取消收藏成功");
        // Favoriting never notifies the listener; only a completed unfavorite passes the job's id.
        if (!target && owner.listener != null) {
            owner.listener.accept(owner.job.getId());
        }
    }

    @Override
    public void onSuccess(JSONObject obj) {
        handleSuccess(obj);
    }

    @Override
    public void onError(int errCode, JSONObject obj, String errMsg) {
        // Every code except 304 counts as a failure here, 400 included.
        if (errCode == 304) {
            handleSuccess(obj);
        } else {
            ToastUtils.showToast(owner.context, "收藏失败:" + errCode);
        }
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadFinished(AjaxTask task) {
        ThreadUtils.postToMainDelayed(new JobFavoriteResetRunnable(this), 200);
    }

    JobFavoriteResponseHandler(JobFavoriteButton owner, boolean isFavorited) {
        this.owner = owner;
        this.target = isFavorited;
    }

    final JobFavoriteButton owner;
    final boolean target;

}
