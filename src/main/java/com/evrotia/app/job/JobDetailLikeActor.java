/*
 * Toggles the favourite state of one job with a POST and keeps the icon, the label and the
 * JobDetail's liked flag in step with the server's answer. A click on the given button calls send,
 * which ignores clicks while a request is in flight. The local state changes only in onSuccess.
 * The in-flight flag is cleared 200 ms after the request ends, whatever its outcome.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.entities.JobDetail;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.utils.GlobalToast;
import com.evrotia.app.utils.ThreadHelper;

import org.json.JSONObject;

public class JobDetailLikeActor implements View.OnClickListener {

    private JobDetail job;

    /**
     * Set to true in send and cleared 200 ms after afterAjax, so taps during a request and just
     * after it are dropped.
     */
    private boolean sendingRequest = false;

    /**
     * Starts from job.isLiked(); changed only by a successful answer or by setLiked.
     */
    private boolean liked;

    private Context context;

    private ImageView iconView;

    private TextView likeText;

    public JobDetailLikeActor(Context context, JobDetail job, View button, ImageView iconView,
            TextView likeText) {
        this.context = context;
        this.job = job;
        this.iconView = iconView;
        this.likeText = likeText;
        // The views are not redrawn here; update must be called to show the starting state.
        this.liked = job.isLiked();
        button.setOnClickListener(this);
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        // Changes only this flag, not the job or the views; update must follow to redraw.
        this.liked = liked;
    }

    public void send() {
        if (!sendingRequest) {
            sendingRequest = true;
            // Captured before the request, so the callbacks apply the state that was asked for
            // even if setLiked changes liked meanwhile.
            final boolean newLiked = !liked;
            AjaxLoader.AjaxBody params = new AjaxLoader.AjaxBody();
            // Sends the target state, "1" to favourite and "0" to remove, rather than a bare
            // toggle.
            params.put("like", newLiked ? "1" : "0");

            AjaxLoader.from(context).post(context, Urls.likeJob(job.getId()), params, new AjaxLoader.Callback() {

                @Override
                public void beforeAjax() {
                }

                @Override
                public void afterAjax(AjaxLoader.AjaxTask task) {
                    ThreadHelper.delayUiThread(new Runnable() {

                        @Override
                        public void run() {
                            JobDetailLikeActor.this.sendingRequest = false;
                        }
                    }, 200);
                }

                @Override
                public void onAjaxFailure(int statusCode, JSONObject json, String errorMessage) {
                    // Status 304 is handled like success, so the target state is applied; 400
                    // shows a fixed toast, any other code is shown in the message, and in both
                    // failure cases liked stays unchanged.
                    if (statusCode == 304) {
                        onSuccess(json);
                    } else if (statusCode == 400) {
                        GlobalToast.showShort(JobDetailLikeActor.this.context, "收藏失败");
                    } else {
                        NetworkAccessor.showMessage(JobDetailLikeActor.this.context, "收藏失败:" + statusCode);
                    }
                }

                @Override
                public void onAjaxSuccess(JSONObject json) {
                    onSuccess(json);
                }

                protected void onSuccess(JSONObject json) {
                    // Sets both this actor and the JobDetail passed to the constructor, so other
                    // holders of that object see the new state, then redraws and shows a toast
                    // matching the new state.
                    JobDetailLikeActor.this.liked = newLiked;
                    JobDetailLikeActor.this.job.setLiked(JobDetailLikeActor.this.liked);
                    JobDetailLikeActor.this.update();
                    GlobalToast.showShort(JobDetailLikeActor.this.context,
                            newLiked ? "收藏成功，有招聘信息会通知您" : "取消收藏成功");
                }
            });
        }
    }

    public void update() {
        // The views are touched only inside the runnable handed to ensureUiThread, so update can
        // be called from the network callbacks.
        ThreadHelper.ensureUiThread(new Runnable() {

            @Override
            public void run() {
                if (liked) {
                    likeText.setText("已收藏职位");
                    iconView.setImageResource(2130837683);
                } else {
                    likeText.setText("收藏职位");
                    iconView.setImageResource(2130837684);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        send();
    }
}
