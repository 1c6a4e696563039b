/*
 * Callback for one reply-like request. Success and errCode 304 both apply the target: they set the
 * liked flag, move the count by one, redraw, and save the change to the item in the background.
 * Code 400 and other codes only show a toast.
 */
package com.evrotia.app.ui.action;

import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.utils.ThreadUtils;
import com.evrotia.app.utils.ToastUtil;

import org.json.JSONObject;

class ItemLikeResponseHandler implements FullListener {

    protected void handleSuccess(JSONObject obj) {
        owner.liked = target;
        // The count moves by +1 for a like and -1 for an unlike, clamped at 0: liking at 4 gives
        // 5, and unliking at 0 stays at 0.
        owner.count = Math.max(0, owner.count + (target ? 1 : -1));
        owner.update();

        owner.saveLike(target);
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
            ToastUtil.showShortToastWithContext(owner.context, "不能感谢自己");
        } else {
            ToastUtils.showToast(owner.context, "操作失败:" + errCode);
        }
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadFinished(AjaxTask task) {
        // Resets the sending flag 200 ms after the load ends, whatever the outcome.
        ThreadUtils.postToMainDelayed(new ItemLikeResetRunnable(this), 200);
    }

    ItemLikeResponseHandler(ItemLikeButton owner, boolean isLiked) {
        this.owner = owner;
        this.target = isLiked;
    }

    final ItemLikeButton owner;
    final boolean target;

}
