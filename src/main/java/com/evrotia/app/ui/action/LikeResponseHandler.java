/*
 * Applies a comment-like reply. Success and errCode 304 update the liked flag and counts on both
 * the button and the topic, push the topic to TopicCache, notify the listener and redraw. Code 400
 * and other codes only show a toast. onLoadFinished re-enables the button after 200 ms.
 */
package com.evrotia.app.ui.action;

import com.evrotia.app.core.TopicCache;
import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.utils.ThreadUtils;
import com.evrotia.app.utils.ToastUtil;

import org.json.JSONObject;

class LikeResponseHandler implements FullListener {

    LikeResponseHandler(LikeButton owner, boolean isLiked) {
        this.owner = owner;
        this.target = isLiked;
    }

    protected void handleSuccess(JSONObject obj) {
        owner.liked = target;
        owner.count = Math.max(0, owner.count + (target ? 1 : -1));
        owner.topic.setLiked(owner.liked);
        // The topic's count is adjusted from its own stored value rather than copied from the
        // button's count, so the two differ whenever they started apart.
        owner.topic.setLikeCount(Math.max(0, owner.topic.getLikeCount() + (owner.liked ? 1 : -1)));
        // A like forces the topic visible, while an unlike leaves its visibility as it was.
        if (owner.liked) {
            owner.topic.setVisible(true);
        }
        // The cache is updated after the topic fields are set, so it receives the new state.
        TopicCache.getInstance().updateTopic(owner.topic);
        if (owner.listener != null) {
            owner.listener.accept(owner.liked);
        }
        owner.update();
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
        ThreadUtils.postToMainDelayed(new LikeResetRunnable(this), 200);
    }

    final LikeButton owner;
    final boolean target;

}
