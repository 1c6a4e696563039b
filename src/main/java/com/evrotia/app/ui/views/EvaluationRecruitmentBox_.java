/*
 * A RecruitmentView that inflates the evaluation_recruit_box layout and keeps its list container.
 * It wires the more button to an EvaluationBoxClickListener and then calls initController.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evrotia.app.bgz.R;

public final class EvaluationRecruitmentBox_ extends RecruitmentView
  implements org.a.a.c.a_2, org.a.a.c.b_2 {

  private boolean initialized = false;

  private final org.a.a.c.c viewHelper = new org.a.a.c.c();

  public EvaluationRecruitmentBox_(Context context) {
    super(context);
    initHelper();
  }

  public EvaluationRecruitmentBox_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initHelper();
  }

  public EvaluationRecruitmentBox_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initHelper();
  }

  private void initHelper() {
    org.a.a.c.c previousHelper = org.a.a.c.c.a(viewHelper);
    org.a.a.c.c.a(this);
    org.a.a.c.c.a(previousHelper);
  }

  @Override
  public void a(org.a.a.c.a_2 finder) {
    container = (LinearLayout) finder.findViewById(R.id.listView);

    View view = finder.findViewById(R.id.moreButton);
    // A layout without a moreButton simply gets no click listener.
    if (view != null) {
      view.setOnClickListener(new EvaluationBoxClickListener(this));
    }

    // initController is called last, once container has been assigned.
    initController();
  }

  @Override
  public void onFinishInflate() {
    // The flag stops a second onFinishInflate from inflating the layout again and adding duplicate
    // children.
    if (!initialized) {
      initialized = true;
      inflate(getContext(), R.layout.evaluation_recruit_box, this);
      viewHelper.b(this);
    }
    super.onFinishInflate();
  }
}
