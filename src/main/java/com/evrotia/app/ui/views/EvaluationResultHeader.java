/*
 * Compares a value with an average through two bars, a level caption and a face image. setData
 * writes the name and average texts, then updateLevel buckets value against average into levels 1
 * to 5, sets the caption, sizes the bars and picks the face from the level and the stored gender.
 * playAnimation slides the bars up and then fades in the average label. init must run before
 * setData or toggleGender, because updateFace reads preferences.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.prefs.EvaluationPrefs;
import com.evrotia.app.utils.HtmlFormatUtil;
import com.evrotia.app.utils.StatUtils;

public class EvaluationResultHeader extends RelativeLayout {

    View barPositive;

    View barNegative;

    TextView averageView;

    TextView levelText;

    TextView nameView;

    ImageView faceView;

    /**
     * Set by updateLevel and read by updateFace to choose the face; 1 until then.
     */
    int level = 1;

    EvaluationPrefs preferences;

    public EvaluationResultHeader(Context context) {
        super(context);
    }

    public EvaluationResultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluationResultHeader(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The name equal to the literal checked here uses wider steps (1, 1.5, 2 and 3 times the
     * average) than any other name (0.8, 1.2, 1.5 and 2). With average 1000 and value 1300, that
     * name gets level 2 and any other name level 3. With average 0, any value of 0 or more reaches
     * level 5.
     */
    private void updateLevel(String name, int value, int average) {

        if ("全国".equals(name)) {
            if (value < 1.0 * average) {
                level = 1;
            } else if (value < 1.5 * average) {
                level = 2;
            } else if (value < 2.0 * average) {
                level = 3;
            } else if (value < 3.0 * average) {
                level = 4;
            } else {
                level = 5;
            }
        } else {
            if (value < 0.8 * average) {
                level = 1;
            } else if (value < 1.2 * average) {
                level = 2;
            } else if (value < 1.5 * average) {
                level = 3;
            } else if (value < 2.0 * average) {
                level = 4;
            } else {
                level = 5;
            }
        }

        if (level == 5) {
            levelText.setText("富甲一方");
        } else if (level == 4) {
            levelText.setText("喜奔小康");
        } else if (level == 3) {
            levelText.setText("年年有余");
        } else if (level == 2) {
            levelText.setText("勉强糊口");
        } else {
            levelText.setText("入不敷出");
        }

        layoutBars(value, average);
        updateFace();
    }

    /**
     * barPositive holds the value and barNegative the average. The larger gets the full height at
     * the top margin; the smaller is scaled by min over max but never below a quarter, and is
     * bottom-aligned. With a 200 px height and max 1000, min 100 gives 50 px and min 600 gives 120
     * px. A tie makes the average bar the longer one, but both end up full height.
     */
    private void layoutBars(int myValue, int average) {
        RelativeLayout.LayoutParams positiveLp = (LayoutParams) barPositive
                .getLayoutParams();
        RelativeLayout.LayoutParams negativeLp = (LayoutParams) barNegative
                .getLayoutParams();

        LayoutParams longerBar, shorterBar;
        int min, max;
        int barHeight = getResources().getDimensionPixelSize(
                R.dimen.evaluation_bar_height);
        int marginTop = getResources().getDimensionPixelSize(
                R.dimen.evaluation_bar_top);

        // When both are 0 or less, both bars shrink to 1 px lines at the bottom; otherwise max is
        // positive, so min over max never divides by zero.
        if (myValue <= 0 && average <= 0) {
            positiveLp.height = 1;
            negativeLp.height = 1;
            positiveLp.topMargin = marginTop + barHeight - 1;
            negativeLp.topMargin = marginTop + barHeight - 1;
        } else {
            if (myValue > average) {
                longerBar = positiveLp;
                shorterBar = negativeLp;
                max = myValue;
                min = average;
            } else {
                longerBar = negativeLp;
                shorterBar = positiveLp;
                max = average;
                min = myValue;
            }

            if (max * 0.25f >= min) {
                shorterBar.height = (int) (barHeight * 0.25f);
            } else {
                shorterBar.height = (int) ((float) barHeight * min / max);
            }

            shorterBar.topMargin = barHeight - shorterBar.height + marginTop;

            longerBar.topMargin = marginTop;
            longerBar.height = barHeight;
        }

        barPositive.setLayoutParams(positiveLp);
        barNegative.setLayoutParams(negativeLp);

        MarginLayoutParams params = (MarginLayoutParams) averageView
                .getLayoutParams();
        // Taking the average bar's height as its bottom margin places the average label on top of
        // that bar.
        params.bottomMargin = negativeLp.height;
        averageView.setLayoutParams(averageView.getLayoutParams());

    }

    /**
     * Reads the stored gender on each call; preferences stays null in edit mode.
     */
    private void updateFace() {
        boolean male = preferences.isMale().get();

        int resId = level == 1 ? 
                male ? R.drawable.face_male_1
                        : R.drawable.face_female_1 
                : level == 2 ? 
                        male ? R.drawable.face_male_2
                                : R.drawable.face_female_2 
                : level == 3 ? 
                        male ? R.drawable.face_male_3
                                : R.drawable.face_female_3 
                : level == 4 ? 
                        male ? R.drawable.face_male_4
                                : R.drawable.face_female_4 
                        : male ? R.drawable.face_male_5
                                : R.drawable.face_female_5;

        faceView.setImageResource(resId);
    }

    public void setData(int value, String name, int average) {
        nameView.setText(name);
        averageView.setText(HtmlFormatUtil.fromHtml("人均" + HtmlFormatUtil.formatNumberDigits(average, 1)));
        updateLevel(name, value, average);
    }

    void init() {
        if (!isInEditMode()) {
            preferences = new EvaluationPrefs(getContext());
        }
    }

    /**
     * Each bar slides up from one of its own heights below. The taller takes 1000 ms and the other
     * its share of that, so 200 and 50 px give 1000 and 250 ms. Fill-before keeps the label
     * transparent until its fade starts, when the average bar finishes.
     */
    public void playAnimation() {
        final Animation posAni = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        final Animation negAni = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        final Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);

        int posHeight = barPositive.getLayoutParams().height;
        int negHeight = barNegative.getLayoutParams().height;
        int maxHeight = posHeight > negHeight ? posHeight : negHeight;

        posAni.setFillBefore(true);
        posAni.setDuration(Math.round(1000.0f * posHeight / maxHeight));

        negAni.setFillBefore(true);
        negAni.setDuration(Math.round(1000.0f * negHeight / maxHeight));

        fadeIn.setFillBefore(true);
        fadeIn.setStartOffset(negAni.getDuration());
        fadeIn.setDuration(300);

        barPositive.clearAnimation();
        barPositive.startAnimation(posAni);
        barNegative.clearAnimation();
        barNegative.startAnimation(negAni);
        averageView.clearAnimation();
        averageView.startAnimation(fadeIn);
    }

    /**
     * The flipped gender is stored before redrawing, so later updateFace calls keep it.
     */
    void toggleGender() {
        boolean male = !preferences.isMale().get();
        preferences.isMale().put(male);
        updateFace();
        StatUtils.onEventNoLabel(getContext(),
                StatUtils.evalFaceClick);
    }
}
