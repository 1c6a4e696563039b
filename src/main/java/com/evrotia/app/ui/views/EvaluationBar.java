/*
 * Shows a score as a filled horizontal bar with a counting percentage, plus an action area that
 * switches among idle, loading and done states. refreshViews applies the XML attributes, resets to
 * idle and sizes the track from the display width. That sets barWidth, which scoreToWidth scales
 * by, so setResult needs refreshViews to have run first. playEntranceAnimation then grows the fill
 * and counts the number up.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.bgz.StyleableIds;
import com.evrotia.app.ui.animation.FormattedCounterAnimation;
import com.evrotia.app.utils.HtmlFormatUtil;
import com.evrotia.app.utils.ViewUtils;

public class EvaluationBar extends FrameLayout {

    private static final int MAX_SCORE = 100;

    /**
     * Set by layoutBars; while it is 0, scoreToWidth returns 0.
     */
    private int barWidth;

    private int underlayColor = Color.WHITE;
    private Drawable iconDrawable;
    private String headerText;
    private String footerText;

    /**
     * -1 means no result yet; playEntranceAnimation animates it as 0.
     */
    private int resultValue = -1;
    private int state = 0;

    public EvaluationBar(Context context) {
        super(context);
    }

    public EvaluationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public EvaluationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }
    
    /**
     * The parameter is a score, not a width: 1.9 units per point plus 9 per completed ten, capped
     * at nine tens, out of 271 units for the whole track. 100 gives 190 + 81 = 271, the full
     * barWidth; 55 gives 104.5 + 45 = 149.5, about 55% of it.
     */
    private int scoreToWidth(float width) {
        return (int) Math.round(
                (1.9f * width + Math.min(9.0,
                        Math.floor(width / 10.0f)) * 9.0) / 271.0
                * barWidth);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableIds.EvaluationResultBox, defStyle, 0);
        underlayColor = a.getColor(StyleableIds.EvaluationResultBox_color, Color.WHITE);
        iconDrawable = a.getDrawable(StyleableIds.EvaluationResultBox_evalIcon);
        headerText = a.getString(StyleableIds.EvaluationResultBox_evalTitle);
        footerText = a.getString(StyleableIds.EvaluationResultBox_emptyText);
        a.recycle();
    }

    /**
     * The width is the display width minus the horizontal margins of the track and the prompt
     * view, not this view's measured width; the height keeps a 50:271 ratio, so a 542 px track is
     * 100 px tall.
     */
    private void layoutBars() {
        int scrWidth = getResources().getDisplayMetrics().widthPixels;

        MarginLayoutParams barLp = (MarginLayoutParams) barBackground
                .getLayoutParams();
        MarginLayoutParams textLp = (MarginLayoutParams) promptView
                .getLayoutParams();

        barWidth = (scrWidth - barLp.leftMargin - barLp.rightMargin
                - textLp.leftMargin - textLp.rightMargin);

        int barHeight = Math.round(50.0f * barWidth / 271.0f);

        barBackground.getLayoutParams().height = barHeight;
        barBackground.getLayoutParams().width = barWidth;
        // Passing the changed params back requests a new layout so the sizes take effect.
        barBackground.setLayoutParams(barBackground.getLayoutParams());

        barView.getLayoutParams().height = barHeight;
        barView.setLayoutParams(barView.getLayoutParams());

        statusText.requestLayout();
    }

    private void showIdleState() {
        state = STATE_IDLE;
        promptView.setVisibility(View.INVISIBLE);
        actionView.setVisibility(View.VISIBLE);
        statusText.setText("立即评测");
        statusText.clearAnimation();
    }

    private void showLoadingState() {
        state = STATE_LOADING;
        promptView.setVisibility(View.INVISIBLE);
        actionView.setVisibility(View.VISIBLE);
        statusText.setText("正在努力评测中……");
        statusText.clearAnimation();
        statusText.startAnimation(loadingAnimation);
    }

    private void showDoneState() {
        state = STATE_DONE;
        promptView.setVisibility(View.VISIBLE);
        actionView.setVisibility(View.GONE);
        statusText.clearAnimation();
    }

    void refreshViews() {
        // Color.WHITE is the int -1, so the default or an explicit white leaves the score text and
        // fill with their layout colors.
        if (underlayColor != -1) {
            scoreText.setTextColor(underlayColor);
            barView.setBackgroundColor(underlayColor);
        }
        if (iconDrawable != null) {
            ViewUtils.setBackground(iconView, iconDrawable);
        }
        if (headerText != null) {
            titleView.setText(headerText);
        }
        if (footerText != null) {
            hintText.setText(footerText);
        }

        showIdleState();
        layoutBars();

        if (isInEditMode()) {
        }
    }

    /**
     * The fill scales from zero width about its left edge over 1000 ms plus 10 ms per point, so 60
     * takes 1600 ms; the counter runs 1000 ms longer, 2600 ms, from 0 to the score.
     */
    public void playEntranceAnimation() {
        int value = resultValue < 0? 0 : resultValue;
        ScaleAnimation movement = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f,
                0.0f, 0.0f);
        movement.setDuration(
                1000 + Math.round(value / (float) MAX_SCORE * 1000));
        // SDK_INT above 11 means API 12 or later; older versions keep the default interpolator.
        if (Build.VERSION.SDK_INT > 11) {
            movement.setInterpolator(getContext(),
                    android.R.interpolator.decelerate_cubic);
        }

        Animation counter = new FormattedCounterAnimation(scoreText,
                1000 + movement.getDuration(), 0, value);
        if (Build.VERSION.SDK_INT > 11) {
            counter.setInterpolator(getContext(),
                    android.R.interpolator.decelerate_cubic);
        }

        barView.clearAnimation();
        barView.startAnimation(movement);
        scoreText.clearAnimation();
        scoreText.startAnimation(counter);
    }

    public int getState() {
        return state;
    }

    /**
     * Reverses the visibility changes of setResult; setResult later replaces this empty drawable
     * with a plain color.
     */
    public void showHint() {
        barView.setVisibility(View.INVISIBLE);
        scoreDivider.setVisibility(View.INVISIBLE);
        hintText.setVisibility(View.VISIBLE);
        ViewUtils.setBackgroundResource(barBackground, R.drawable.eval_bar_empty);
    }

    /**
     * actionView is shown while idle or loading and promptView when done, so one listener covers
     * every state.
     */
    public void setButtonOnClickListener(OnClickListener listener) {
        promptView.setOnClickListener(listener);
        actionView.setOnClickListener(listener);
    }

    /**
     * Sets the final text and width without animating.
     */
    public void setResult(int value) {
        resultValue = value;
        scoreText.setText(HtmlFormatUtil.formatPercentHtml(value));
        barView.setVisibility(View.VISIBLE);
        scoreDivider.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.INVISIBLE);

        barBackground.setBackgroundColor(getResources().getColor(
                R.color.evaluation_bar_underlay));

        barView.getLayoutParams().width = scoreToWidth(value);
        barView.setLayoutParams(barView.getLayoutParams());
    }
    
    /**
     * Any value other than the three STATE_ constants throws before the field or any view changes.
     */
    public void setState(int state) {
        if (state == STATE_IDLE) {
            showIdleState();
        } else if (state == STATE_LOADING) {
            showLoadingState();
        } else if (state == STATE_DONE) {
            showDoneState();
        } else {
            throw new IllegalArgumentException("state");
        }
    }

    /**
     * These fields are read without null checks by refreshViews and most public methods, so they
     * must be assigned before those run.
     */
    Animation loadingAnimation;

    TextView scoreText;

    TextView hintText;

    View actionView;

    View iconView;

    View scoreDivider;

    TextView titleView;

    TextView statusText;

    View barView;

    View barBackground;

    View promptView;

    View placeholderView;

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_DONE = 2;
}
