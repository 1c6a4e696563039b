/*
 * A two-option poll widget. bind fills it from a vote JSON object, updateResult pushes the current
 * counts and choice to the two VoteItemView rows, and a tap on either row's text posts that option
 * to the server. The methods share voteId, voted, the two counts and isSubmitting, which blocks a
 * second post while one is pending. The box is hidden after setup and becomes visible only when
 * bound to a vote with a non-empty id.
 */
package com.evrotia.app.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.common.NetworkAccessor;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.network.Urls;
import com.evrotia.app.utils.GlobalToast;

import org.json.JSONObject;

public class VoteBox extends LinearLayout {

    private String voteId;
    /**
     * 0 means the user has not voted, and submit stores 1 or 2 here; both click handlers refuse a
     * new vote whenever it is non-zero.
     */
    private int voted;
    private int count1;
    private int count2;
    private String text1;
    private String text2;
    private boolean isSubmitting;

    VoteItemView option1;
    VoteItemView option2;
    TextView text;

    public VoteBox(Context context) {
        super(context);
    }

    public VoteBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public VoteBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    void afterViews() {
        // In the layout editor the listeners and the hiding are skipped, so the preview still
        // shows the box.
        if (!isInEditMode()) {
            option1.text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (voted == 0) {
                        submit(1);
                    }
                    else {
                        NetworkAccessor.showMessage(getContext(), "您已投过票");
                    }
                }
            });

            option2.text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (voted == 0) {
                        submit(2);
                    }
                    else {
                        NetworkAccessor.showMessage(getContext(), "您已投过票");
                    }
                }
            });
            setVisibility(View.GONE);
        }
    }

    public void bind(JSONObject vote) {
        if (vote != null) {
            voteId = vote.optString("id");
            // A null vote, or one without a usable id, falls through to hide the box.
            if (!TextUtils.isEmpty(voteId)) {
                text.setText(vote.optString("text"));
                text1 = vote.optString("option1");
                text2 = vote.optString("option2");
                // voted defaults to 0 when absent, so the rows show no result bars and both
                // options stay clickable.
                voted = vote.optInt("voted", 0);
                count1 = vote.optInt("count1");
                count2 = vote.optInt("count2");

                updateResult();

                setVisibility(View.VISIBLE);
                return;
            }
        }

        setVisibility(View.GONE);
    }

    private void updateResult() {
        // The total sets each row's bar share; e.g. counts 3 and 1 give a total of 4, so the rows
        // get weights 75 and 25.
        int count = count1 + count2;
        option1.bind(voted == 1, text1, voted != 0, count1, count);
        option2.bind(voted == 2, text2, voted != 0, count2, count);
    }

    private void submit(final int option) {
        // Taps are ignored while a post is pending or when no vote is bound.
        if (!isSubmitting && !TextUtils.isEmpty(voteId)) {
            isSubmitting = true;

            AjaxLoader.AjaxBody body = new AjaxLoader.AjaxBody();
            body.put("option", option);
            AjaxLoader.from(getContext()).post(getContext(), Urls.vote(voteId),
                    body, new AjaxLoader.Callback() {

                @Override
                public void beforeAjax() {
                    // The context is cast to Activity, so the box must sit in an Activity context
                    // or this throws.
                    NetworkAccessor.showLoading((Activity) getContext());
                }

                @Override
                public void afterAjax(AjaxLoader.AjaxTask task) {
                    // Clearing the flag here lets submit run again, for example after a failed
                    // post.
                    isSubmitting = false;
                    NetworkAccessor.hideLoading((Activity) getContext());
                }

                @Override
                public void onAjaxSuccess(JSONObject content) {
                    // The server's counts replace the local ones and voted becomes the tapped
                    // option, so updateResult now shows the bars and both rows refuse further
                    // taps.
                    count1 = content.optInt("count1");
                    count2 = content.optInt("count2");
                    voted = option;
                    updateResult();
                }

                @Override
                public void onAjaxFailure(int statusCode, JSONObject error,
                        String message) {
                    // voted is left unchanged, so the user can tap an option again.
                    GlobalToast.showShort(getContext(), "提交失败");
                }
            });
        }
    }
}
