/*
 * Network callback for one favorite request. On success, or on errCode 304, it commits the
 * requested target to the button and the job, refreshes the UI and shows a toast. Code 400 and
 * every other code only show a failure toast and leave the state unchanged.
 */
package com.evrotia.app.ui.action;

import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.utils.ThreadUtils;
import com.evrotia.app.utils.ToastUtil;

import org.json.JSONObject;

class FavoriteResponseHandler implements FullListener {

    /**
     * Assigns target instead of toggling, so handling the same reply twice ends in the same state.
     */
    protected void handleSuccess(JSONObject obj) {
        owner.favorited = target;
        owner.job.setLiked(owner.favorited);
        owner.update();
        ToastUtil.showShortToastWithContext(owner.context, target ? "收藏成功，有招聘信息会通知您" : "取消收藏成功");
    }

    @Override
    public void onSuccess(JSONObject obj) {
        handleSuccess(obj);
    }

    @Override
    public void onError(int errCode, JSONObject obj, String errMsg) {
        if (errCode == 304) {
            handleSuccess(obj);
        } else if (errCode == 400) {
            ToastUtil.showShortToastWithContext(owner.context, "收藏失败");
        } else {
            ToastUtils.showToast(owner.context, "收藏失败:" + errCode);
        }
    }

    @Override
    public void onLoadStarted() {
    }

    /**
     * Runs after any outcome; the 200 ms delay keeps the button locked briefly before another
     * request can start.
     */
    @Override
    public void onLoadFinished(AjaxTask task) {
        ThreadUtils.postToMainDelayed(new FavoriteResetRunnable(this), 200);
    }

    FavoriteResponseHandler(FavoriteButton owner, boolean isFavorited) {
        this.owner = owner;
        this.target = isFavorited;
    }

    final FavoriteButton owner;
    final boolean target;

}
