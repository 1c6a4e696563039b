/*
 * An EvaluationBar that inflates the evaluation_result_box layout and loads the flash animation
 * into loadingAnimation. It maps eleven child views onto the bar's fields and then calls
 * refreshViews.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public final class EvaluationResultBox_ extends EvaluationBar
  implements org.a.a.c.a_2, org.a.a.c.b_2 {

  private boolean initialized = false;

  private final org.a.a.c.c viewHelper = new org.a.a.c.c();

  public EvaluationResultBox_(Context context) {
    super(context);
    initHelper();
  }

  public EvaluationResultBox_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initHelper();
  }

  public EvaluationResultBox_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initHelper();
  }

  private void initHelper() {
    org.a.a.c.c previousHelper = org.a.a.c.c.a(viewHelper);
    org.a.a.c.c.a(this);
    // The animation is loaded on the constructor path, before any layout is inflated, so it exists
    // before the views are bound.
    loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.flash);
    org.a.a.c.c.a(previousHelper);
  }

  @Override
  public void a(org.a.a.c.a_2 finder) {
    // Field names differ from the ids: barUnderlay fills barBackground, button fills actionView,
    // description fills scoreDivider, emptyText fills hintText and report fills promptView.
    barBackground = finder.findViewById(R.id.barUnderlay);
    statusText = (TextView) finder.findViewById(R.id.buttonText);
    actionView = finder.findViewById(R.id.button);
    scoreText = (TextView) finder.findViewById(R.id.percent);
    placeholderView = finder.findViewById(R.id.barOverlay);
    scoreDivider = finder.findViewById(R.id.description);
    titleView = (TextView) finder.findViewById(R.id.title);
    barView = finder.findViewById(R.id.bar);
    hintText = (TextView) finder.findViewById(R.id.emptyText);
    iconView = finder.findViewById(R.id.icon);
    promptView = finder.findViewById(R.id.report);

    // refreshViews runs only after all eleven fields are assigned. Any id missing from the layout
    // leaves its field null.
    refreshViews();
  }

  @Override
  public void onFinishInflate() {
    if (!initialized) {
      initialized = true;
      inflate(getContext(), R.layout.evaluation_result_box, this);
      viewHelper.b(this);
    }
    super.onFinishInflate();
  }
}
