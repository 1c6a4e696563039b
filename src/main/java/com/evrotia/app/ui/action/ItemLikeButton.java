/*
 * Like control for a reply item shown in a TextView. It copies the item's count and liked flag and
 * sends a like request when clicked. ItemLikeResponseHandler then updates its fields, redraws, and
 * saves the change to the item in the background. The view's tag marks which button currently owns
 * the view, so a button that no longer owns it skips its redraws.
 */
package com.evrotia.app.ui.action;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.job.Comment;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.utils.ThreadUtils;

public class ItemLikeButton implements View.OnClickListener {
    Comment item;
    int count;
    boolean liked;
    TextView countView;
    Context context;
    boolean sending = false;

    public ItemLikeButton(Context context, Comment item, TextView view) {
        this.context = context;
        this.item = item;
        countView = view;

        count = item.getLikeCount();
        liked = item.isLiked();

        view.setOnClickListener(this);
        // The newest button bound to the view owns it; older ones stop drawing on it.
        view.setTag(this);
    }

    /**
     * Runs on a background thread and changes the item's own fields, which are kept apart from
     * this object's count and liked copies.
     */
    final void saveLike(final boolean isLiked) {
        ThreadUtils.runInBackground(new ItemLikeSaveRunnable(this, isLiked));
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
        // liked is false at this point, so isLiked is always true and the request always carries
        // like=1.
        final boolean isLiked = !liked;
        JsonResponseHandler params = new JsonResponseHandler();
        params.put("like", isLiked ? "1" : "0");

        AjaxLoader.builder(context).createLoader(context, ApiUrls.replyLikeUrl(item.getId()), params,
                new ItemLikeResponseHandler(this, isLiked));
    }

    public void update() {
        ThreadUtils.runOnUiThread(new ItemLikeRefreshRunnable(this));
    }
}
