/*
 * An EvaluationResultHeader that inflates the evaluation_result_header layout, binds its bars,
 * face, level and average views, and makes the face toggle through a HeaderToggleListener. Every
 * setData call is posted to a main-looper Handler as a HeaderUpdateRunnable. The update therefore
 * runs later on the main thread, even when setData is called from it.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public final class EvaluationResultHeader_ extends EvaluationResultHeader
  implements org.a.a.c.a_2, org.a.a.c.b_2 {

  private boolean initialized = false;

  private final org.a.a.c.c viewHelper = new org.a.a.c.c();

  private Handler mainHandler = new Handler(Looper.getMainLooper());

  public EvaluationResultHeader_(Context context) {
    super(context);
    initHelper();
  }

  public EvaluationResultHeader_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initHelper();
  }

  public EvaluationResultHeader_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initHelper();
  }

  private void initHelper() {
    org.a.a.c.c previousHelper = org.a.a.c.c.a(viewHelper);
    org.a.a.c.c.a(this);
    org.a.a.c.c.a(previousHelper);
  }

  @Override
  public void setData(final int result, final String resultText, final int expectedSalary) {
    // Because this posts even on the main thread, the header still shows old values right after
    // setData returns. Posted updates run in call order.
    mainHandler.post(new HeaderUpdateRunnable(this, result, resultText, expectedSalary));
  }

  @Override
  public void a(org.a.a.c.a_2 finder) {
    // Ids and fields differ: cityName fills nameView, text fills levelText, selfBar fills
    // barPositive, avgBar fills barNegative and cityAvgSalary fills averageView.
    nameView = (TextView) finder.findViewById(R.id.cityName);
    levelText = (TextView) finder.findViewById(R.id.text);
    barPositive = finder.findViewById(R.id.selfBar);
    faceView = (ImageView) finder.findViewById(R.id.face);
    averageView = (TextView) finder.findViewById(R.id.cityAvgSalary);
    barNegative = finder.findViewById(R.id.avgBar);

    if (faceView != null) {
      faceView.setOnClickListener(new HeaderToggleListener(this));
    }

    // init runs after every field has been assigned and the face listener has been set.
    init();
  }

  @Override
  public void onFinishInflate() {
    if (!initialized) {
      initialized = true;
      inflate(getContext(), R.layout.evaluation_result_header, this);
      viewHelper.b(this);
    }
    super.onFinishInflate();
  }

  // Runs the parent implementation; called by the task posted to the main thread.
  void superSetData(int result, String resultText, int expectedSalary) {
    super.setData(result, resultText, expectedSalary);
  }
}
