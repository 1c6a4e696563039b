/*
 * Custom box that shows one percentile as a percent label and a horizontal bar, or an empty text,
 * with a button to run the evaluation. Color, icon, title and empty text come from XML attributes
 * read in the constructor and applied in afterViews, which also sizes the bar from the screen
 * width. The three states only swap the visibility of the report and the button and set the button
 * text. setResult and setEmptyResult fill the report separately, and playAnimation grows the bar
 * and animates the percent label.
 */
package com.evrotia.app.evaluation;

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
import com.evrotia.app.common.animation.PercentAnimation;
import com.evrotia.app.utils.Background;
import com.evrotia.app.utils.HtmlText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.AnimationRes;

@EViewGroup
public class EvaluationResultBox extends FrameLayout {

    /**
     * The only values setState accepts; any other value throws IllegalArgumentException.
     */
    public static final int STATE_NEVER_LOADED = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;

    /**
     * White means no tint, so a box_color set to white is treated like an unset one.
     */
    private int initColor = Color.WHITE;
    private Drawable initIcon;
    private String initTitle;
    private String initEmptyText;

    @ViewById
    View icon;

    @ViewById
    TextView title;

    @ViewById
    TextView percent;

    @ViewById
    View barUnderlay;

    @ViewById
    View barOverlay;

    @ViewById
    View bar;

    /**
     * Full bar width in pixels, set by initBarSize; calcBarWidth scales to it, so a result set
     * before afterViews would get width 0.
     */
    private int maxBarWidth;

    @ViewById
    View description;

    @ViewById
    View report;

    @ViewById
    TextView emptyText;

    @AnimationRes(R.anim.flash)
    Animation flashAnim;

    @ViewById
    View button;

    @ViewById
    TextView buttonText;

    /**
     * Stays -1 until setResult runs; playAnimation treats a negative value as 0.
     */
    private int result = -1;
    private int currentState = STATE_NEVER_LOADED;

    /**
     * This constructor reads no attributes, so the box keeps white, no icon, and the layout's own
     * title and empty text.
     */
    public EvaluationResultBox(Context context) {
        super(context);
    }

    public EvaluationResultBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public EvaluationResultBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs, defStyle);
    }

    /**
     * Maps 0 to 100 onto a 271-unit scale: 1.9 units per percent, plus 9 for each full ten capped
     * at nine tens, then scaled to maxBarWidth. For example, 50 gives 95 + 45 = 140 units, and 100
     * gives 190 + 81 = 271, the full width. With maxBarWidth 542, a result of 50 becomes 280 px.
     */
    private int calcBarWidth(float percent) {
        double x = 1.9f * percent;
        x += Math.min(9, Math.floor(percent / 10)) * 9;
        x = Math.round(x / 271 * maxBarWidth);
        return (int) x;
    }

    /**
     * Width is the screen width minus the left and right margins of barUnderlay and report. The
     * height keeps a 50:271 ratio, so 542 px wide gives 100 px high. The casts throw if those
     * views' layout params are not MarginLayoutParams.
     */
    private void initBarSize() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        MarginLayoutParams mlp = (MarginLayoutParams) barUnderlay.getLayoutParams();
        int barContainerWidth = screenWidth - mlp.leftMargin - mlp.rightMargin;
        mlp = (MarginLayoutParams) report.getLayoutParams();
        barContainerWidth = barContainerWidth - mlp.leftMargin - mlp.rightMargin;
        maxBarWidth = barContainerWidth;

        int barHeight = Math.round(maxBarWidth * 50.0f / 271.0f);
        barUnderlay.getLayoutParams().height = barHeight;
        barUnderlay.getLayoutParams().width = maxBarWidth;
        barUnderlay.setLayoutParams(barUnderlay.getLayoutParams());

        // The bar only gets its height here; setResult sets its width for each result.
        bar.getLayoutParams().height = barHeight;
        bar.setLayoutParams(bar.getLayoutParams());
        buttonText.requestLayout();
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.EvaluationResultBox, defStyle, 0);
        initColor = a.getColor(R.styleable.EvaluationResultBox_box_color, Color.WHITE);
        initIcon = a.getDrawable(R.styleable.EvaluationResultBox_box_icon);
        initTitle = a.getString(R.styleable.EvaluationResultBox_box_title);
        initEmptyText = a.getString(R.styleable.EvaluationResultBox_box_empty_text);
        a.recycle();
    }

    @AfterViews
    void afterViews() {
        if (initColor != Color.WHITE) {
            percent.setTextColor(initColor);
            bar.setBackgroundColor(initColor);
        }
        if (initIcon != null) {
            Background.set(icon, initIcon);
        }
        if (initTitle != null) {
            title.setText(initTitle);
        }
        if (initEmptyText != null) {
            emptyText.setText(initEmptyText);
        }

        // Starts never-loaded, with the button shown and the report hidden.
        setNeverLoadState();

        // initialize bar size and position
        initBarSize();

        if (isInEditMode()) {
        }

    }

    public int getState() {
        return currentState;
    }

    public void setState(int state) {
        if (state == STATE_NEVER_LOADED) {
            setNeverLoadState();
        } else if (state == STATE_LOADING) {
            setLoadingState();
        } else if (state == STATE_LOADED) {
            setLoadedState();
        } else {
            throw new IllegalArgumentException("state");
        }
    }

    private void setNeverLoadState() {
        currentState = STATE_NEVER_LOADED;
        report.setVisibility(INVISIBLE);
        button.setVisibility(VISIBLE);
        buttonText.setText("立即评测");
        buttonText.clearAnimation();
    }

    private void setLoadingState() {
        currentState = STATE_LOADING;
        report.setVisibility(INVISIBLE);
        button.setVisibility(VISIBLE);
        buttonText.setText("正在努力评测中……");
        buttonText.clearAnimation();
        // flashAnim keeps running on the text until another state clears it.
        buttonText.startAnimation(flashAnim);
    }

    private void setLoadedState() {
        currentState = STATE_LOADED;
        report.setVisibility(VISIBLE);
        button.setVisibility(GONE);
        buttonText.clearAnimation();
    }

    protected void setEmptyResult() {
        bar.setVisibility(INVISIBLE);
        description.setVisibility(INVISIBLE);
        emptyText.setVisibility(VISIBLE);

        // setResult swaps this drawable for a solid color, so the two calls can alternate on one
        // box.
        Background.set(barUnderlay, R.drawable.evaluation_result_progress_bg_empty);
    }

    protected void setResult(int percent) {
        result = percent;
        this.percent.setText(HtmlText.percentHtml(percent));

        bar.setVisibility(VISIBLE);
        description.setVisibility(VISIBLE);
        emptyText.setVisibility(INVISIBLE);

        // use a solid underlay
        barUnderlay.setBackgroundColor(getResources().getColor(
                R.color.evaluation_result_box_underlay));

        bar.getLayoutParams().width = calcBarWidth(percent);
        bar.setLayoutParams(bar.getLayoutParams());
    }

    /**
     * The same listener goes on both views, so a loaded box can also be tapped to rerun.
     */
    public void setButtonOnClickListener(OnClickListener listener) {
        report.setOnClickListener(listener);
        button.setOnClickListener(listener);
    }

    /**
     * The bar scales on x from 0 to 1, pivoted on its left edge, over 1000 ms plus 10 ms per
     * percent: 1500 ms at 50. The percent animation lasts 1000 ms longer (2500 ms) and is given 0
     * and the result as its bounds.
     */
    public void playAnimation() {
        int scale = result < 0 ? 0 : result;

        Animation barAnim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f);
        barAnim.setDuration(Math.round(1000 + scale / 100.0f * 1000));
        // The cubic decelerate interpolator is set only when SDK_INT is above 11.
        if (Build.VERSION.SDK_INT > 11) {
            barAnim.setInterpolator(getContext(), android.R.interpolator.decelerate_cubic);
        }
        Animation percentAnim = new PercentAnimation(percent, 1000 + barAnim.getDuration(), 0,
                scale);
        if (Build.VERSION.SDK_INT > 11) {
            percentAnim.setInterpolator(getContext(), android.R.interpolator.decelerate_cubic);
        }

        bar.clearAnimation();
        bar.startAnimation(barAnim);
        percent.clearAnimation();
        percent.startAnimation(percentAnim);
    }
}
