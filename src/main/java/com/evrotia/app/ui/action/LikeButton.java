/*
 * Like control for a Comment topic. It copies the topic's count and liked flag and sends a request
 * to the comment-like endpoint on click. LikeResponseHandler then applies the reply to the button
 * and the topic, updates the topic cache, notifies the optional listener and redraws. The large
 * flag picks the bigger icon set when redrawing.
 */
package com.evrotia.app.ui.action;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.db.Comment;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.utils.ItemCallback;
import com.evrotia.app.utils.ThreadUtils;

public class LikeButton implements View.OnClickListener {
    Comment topic;
    int count;
    boolean liked;
    TextView countView;
    boolean large;
    Context context;
    ItemCallback listener;
    boolean sending = false;

    public LikeButton(Context context, Comment topic, TextView countView, boolean large) {
        this.context = context;
        this.topic = topic;
        this.countView = countView;
        this.large = large;

        count = topic.getLikeCount();
        liked = topic.getLiked();

        countView.setOnClickListener(this);
    }

    /**
     * Optional listener that receives the new liked value after each applied reply.
     */
    public void setListener(ItemCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        send();
    }

    public void send() {
        if (sending) {
            return;
        }
        sending = true;
        // a like cannot be withdrawn
        if (liked) {
            return;
        }
        // liked is false at this point, so the request always asks for like=1.
        final boolean isLiked = !liked;
        JsonResponseHandler params = new JsonResponseHandler();
        params.put("like", isLiked ? "1" : "0");

        AjaxLoader.builder(context).createLoader(context, ApiUrls.commentLikeUrl(topic.getCommentId()),
                params, new LikeResponseHandler(this, isLiked));
    }

    public void update() {
        ThreadUtils.runOnUiThread(new LikeRefreshRunnable(this));
    }
}
