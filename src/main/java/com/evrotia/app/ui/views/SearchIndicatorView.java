/*
 * Indicator that shows a recruitment search count next to an icon. search sends a request for the
 * query and job id. SearchCountCallback then stores the returned count and calls showCount, which
 * makes both views visible, prints the count and resets the icon to idle. startSearch swaps the
 * icon to a rotating searching image. The icon and text fields are not assigned in this class, so
 * they must be set before these methods run.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.SingleLoaderBuilder;
import com.evrotia.app.utils.ItemCallback;

public class SearchIndicatorView extends FrameLayout {
    ImageView iconView;

    TextView countText;

    int count = 0;

    /**
     * Built with this view's own callback, so every response to search flows back into count and
     * showCount.
     */
    private SingleLoaderBuilder requester = new SingleLoaderBuilder(new SearchCountCallback(this));

    ItemCallback listener;

    public SearchIndicatorView(Context context) {
        super(context);
    }

    public SearchIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void showIdleState() {
        // Any rotation is stopped before swapping back to the static icon, so the idle icon does
        // not keep spinning.
        iconView.clearAnimation();
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.job_recruitment_icon));
        countText.setTextColor(Color.parseColor("#fe3627"));
    }

    private void showSearchingState() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        animation.setInterpolator(new LinearInterpolator());
        iconView.clearAnimation();
        iconView.setAnimation(animation);
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.job_recruitment_searching));
    }

    void showCount(int count) {
        iconView.setVisibility(VISIBLE);
        countText.setVisibility(VISIBLE);
        // Counts of zero or below clear the text; for example, 12 shows as "(12)" and 0 shows
        // nothing.
        if (count > 0) {
            countText.setText("(" + count + ")");
        } else {
            countText.setText("");
        }
        showIdleState();
    }

    public void setListener(ItemCallback listener) {
        this.listener = listener;
    }

    void startSearch() {
        // 预览时不播放动画
        if (!isInEditMode()) {
            showSearchingState();
        }
    }

    public void search(String query, String jobId) {
        requester.loadSimple(getContext(), ApiUrls.recruitmentSearchUrl(query, jobId));
    }
}
