/*
 * Favorite toggle drawn as a single ImageView for any Likeable job. A click sends the opposite of
 * the current state, and JobFavoriteResponseHandler applies it and swaps the icon through
 * update(). After a successful unfavorite, the handler passes the job's id to the optional
 * ItemCallback. The sending flag blocks overlapping requests until the reset runnable clears it.
 */
package com.evrotia.app.ui.action;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evrotia.app.job.Likeable;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.utils.ItemCallback;
import com.evrotia.app.utils.ThreadUtils;

public class JobFavoriteButton implements View.OnClickListener {

    public JobFavoriteButton(Context context, Likeable job, ImageView btn, ItemCallback listener) {
        this.context = context;
        this.job = job;
        icon = btn;
        favorited = job.isLiked();
        this.listener = listener;
        btn.setOnClickListener(this);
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
        // The target is captured here, so the reply applies what was requested rather than
        // whatever favorited holds later.
        final boolean isFavorited = !favorited;
        JsonResponseHandler params = new JsonResponseHandler();
        params.put("like", isFavorited ? "1" : "0");

        AjaxLoader.builder(context).createLoader(context, ApiUrls.jobLikeUrl(job.getId()), params,
                new JobFavoriteResponseHandler(this, isFavorited));
    }

    public void update() {
        ThreadUtils.runOnUiThread(new JobFavoriteRefreshRunnable(this));
    }

    Context context;
    Likeable job;
    ImageView icon;
    boolean favorited;
    /**
     * May be null; the handler checks it before calling.
     */
    ItemCallback listener;
    boolean sending = false;

}
