/*
 * Takes a monthly salary from a wheel and submits it for evaluation. Values below 100 are rejected
 * with a toast. Valid values are set on the evaluation loader and sent through submitLocated, with
 * a RequestCallback that also carries the salary. syncValue copies the stored salary into the
 * wheel. resetButton re-enables the submit button, restores its label and stops its animation, and
 * onDataReady calls it.
 */
package com.evrotia.app.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.evrotia.app.core.EvaluationLoader;
import com.evrotia.app.fragments.base.BaseFragment;
import com.evrotia.app.prefs.EvaluationPrefs;
import com.evrotia.app.ui.action.ResultListener;
import com.evrotia.app.ui.views.SalaryWheelView;

public class ScoreFragment extends BaseFragment
{
  Animation animation;
  EvaluationLoader presenter;
  EvaluationPrefs salaryRepository;
  ResultListener callback;
  TextView resultText;
  SalaryWheelView ratingInput;
  View submitButton;

  void onDataReady()
  {
    resetButton();
  }

  void submit()
  {
    int salary = this.ratingInput.getValue();
    // For example, 99 is rejected and 100 is accepted.
    if (salary < 100)
    {
      showToast("请选择正确月薪");
      return;
    }
    // Set before submitLocated is called, and the same value is also handed to RequestCallback.
    this.presenter.setSalary(salary);
    this.presenter.submitLocated(this, false, new RequestCallback(this, salary));
  }

  public void resetButton()
  {
    this.submitButton.setClickable(true);
    this.resultText.setText("马上评测");
    this.resultText.clearAnimation();
  }

  public void setCallback(ResultListener listener)
  {
    this.callback = listener;
  }

  public void syncValue()
  {
    this.ratingInput.setValue(this.salaryRepository.getSalary().get());
  }
}
