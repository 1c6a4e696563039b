/*
 * Sends the like request for one reply and keeps a like counter view in step with it. Each actor
 * copies the reply's count and liked state, and registers itself as the view's click listener and
 * tag. A click calls send, which posts the new state. On success, update redraws the counter and
 * updateData writes the change back to the reply object.
 */
package com.evrotia.app.topics;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.R;
import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.utils.GlobalToast;
import com.evrotia.app.utils.ThreadHelper;

import org.json.JSONObject;

/**
 * 负责执行留言点赞的动作，保证不会同时发送多个请求，并维护点赞状态。
 * 
 */
public class TopicReplyLikeActor implements View.OnClickListener {

    /**
     * Cleared in afterAjax after a 200 ms delay, so quick repeat taps just after a response are
     * also dropped.
     */
    private boolean sendingRequest = false;

    private TopicReply reply;
    private Context context;

    private TextView countView;

    private boolean liked;

    private int like;

    public TopicReplyLikeActor(Context context, TopicReply reply, TextView countView) {
        this.context = context;
        this.reply = reply;
        this.countView = countView;
        // Local copies drive the view, and the reply object itself is changed separately in
        // updateData.
        this.like = reply.getLike();
        this.liked = reply.isLiked();
        this.countView.setOnClickListener(this);
        // The newest actor bound to the view owns it; older ones stop drawing on it.
        this.countView.setTag(this);
    }

    public void send() {
        if (sendingRequest) {
            return;
        }

        sendingRequest = true;

        // 已赞过的留言不再发送请求
        if (liked) {
            return;
        }

        // liked is false at this point, so newLiked is always true and the body sends "1".
        final boolean newLiked = !liked;

        AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
        body.put("like", newLiked ? "1" : "0");

        AjaxLoader.Callback callback = new AjaxLoader.Callback() {
            @Override
            public void onAjaxSuccess(JSONObject json) {
                onSuccess(json);
            }

            @Override
            public void beforeAjax() {
            }

            @Override
            public void afterAjax(AjaxLoader.AjaxTask task) {
                ThreadHelper.delayUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendingRequest = false;
                    }
                }, 200);
            }

            @Override
            public void onAjaxFailure(int statusCode, JSONObject response, String message) {
                // A 304 response is handled like success, so the counter still goes up by one.
                if (statusCode == 304) {
                    // 已赞
                    onSuccess(response);
                } else if (statusCode == 400) {
                    GlobalToast.showShort(context, "不能感谢自己");
                } else {
                    NetworkAccessor.showMessage(context, "操作失败:" + statusCode);
                }
            }

            protected void onSuccess(JSONObject json) {
                liked = newLiked;
                // Math.max keeps the count from going below zero; for example, 4 becomes 5 on a
                // new like.
                like = Math.max(0, like + (newLiked ? 1 : -1));
                update();
                updateData(newLiked);
            }
        };

        AjaxLoader.from(context).post(context, Urls.likeTopicReply(reply.getId()), body, callback);
    }

    /**
     * The reply object is changed on a background thread using the same plus-or-minus-one rule on
     * its own count.
     */
    private void updateData(final boolean newLiked) {
        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                reply.setLiked(newLiked);
                reply.setLike(Math.max(0, reply.getLike() + (newLiked ? 1 : -1)));
            }
        });
    }

    public void update() {
        ThreadHelper.ensureUiThread(new Runnable() {
            @Override
            public void run() {
                if (countView.getTag() != TopicReplyLikeActor.this) {
                    return;
                }
                // ensureUiThread lets this run from network callbacks. A zero count shows no
                // number, and the top drawable shows the liked or unliked icon.
                countView.setText(like > 0 ? String.valueOf(like) : "");
                int res = liked ? R.drawable.light_up_gesture : R.drawable.light_down_gesture;
                countView.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
            }
        });
    }

    @Override
    public void onClick(View view) {
        send();
    }

}
