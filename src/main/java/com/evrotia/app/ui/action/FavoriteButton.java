/*
 * Toggles a job's favorite state. A click sends the opposite of the current state to the job-like
 * endpoint, and FavoriteResponseHandler writes the reply into this object and the job. The sending
 * flag blocks repeat requests until the handler's reset runnable clears it on the main thread 200
 * ms after loading ends. The title and icon change only through update(), which posts
 * FavoriteRefreshRunnable.
 */
package com.evrotia.app.ui.action;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.job.SimpleJobRecord;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.utils.ThreadUtils;

public class FavoriteButton implements View.OnClickListener {

    public FavoriteButton(Context context, SimpleJobRecord job, View btn, ImageView icon, TextView title) {
        this.context = context;
        this.job = job;
        this.icon = icon;
        this.title = title;
        favorited = job.isLiked();
        btn.setOnClickListener(this);
    }

    /**
     * Sets only the field; the icon and title stay as they are until update() runs.
     */
    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public boolean isFavorited() {
        return favorited;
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
        // The target is captured here, so the handler applies exactly what was requested even if
        // favorited changes before the reply arrives.
        final boolean isFavorited = !favorited;
        JsonResponseHandler params = new JsonResponseHandler();
        params.put("like", isFavorited ? "1" : "0");

        AjaxLoader.builder(context).createLoader(context, ApiUrls.jobLikeUrl(job.getId()), params,
                new FavoriteResponseHandler(this, isFavorited));
    }

    public void update() {
        ThreadUtils.runOnUiThread(new FavoriteRefreshRunnable(this));
    }

    /**
     * These fields are package-private because the handler and runnables in this package read and
     * write them directly.
     */
    Context context;
    SimpleJobRecord job;
    ImageView icon;
    TextView title;
    boolean favorited;
    boolean sending = false;

}
