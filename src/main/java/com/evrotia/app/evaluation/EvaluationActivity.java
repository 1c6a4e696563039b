/*
 * Hosts the salary-evaluation screen and switches between an input fragment and a result fragment
 * by hiding one and showing the other. On setup it does one of two things: it copies a passed-in
 * SubmitInfo into the evaluation preferences and opens the result, or it opens the result or the
 * input depending on whether a stored response exists. The input fragment reports back through
 * EvaluationHost: a successful submit calls showResult and then setEvaluationResult, which
 * forwards the data to the result fragment. The title bar's share and scroll-to-top behaviour
 * follows whichever fragment is shown.
 */
package com.evrotia.app.evaluation;

import android.text.TextUtils;
import android.view.View;

import com.evrotia.app.common.BaseFragment;
import com.evrotia.app.common.FragmentBaseActivity;
import com.evrotia.app.common.TitleBar;
import com.evrotia.app.common.generic.ViewHolder;
import com.evrotia.app.job.SubmitForm;
import com.evrotia.app.prefs.EvaluationPref2_;
import com.evrotia.app.prefs.SharePref_;
import com.evrotia.app.utils.AppUtils;
import com.evrotia.app.utils.StatHelper;

import org.json.JSONObject;

public class EvaluationActivity extends FragmentBaseActivity implements EvaluationHost {
    SubmitForm.SubmitInfo submitInfo;

    EvaluationInput inputFragment;

    EvaluationResult resultFragment;

    TitleBar titlebar;

    View loadingIcon;

    View editSalaryButton;

    SharePref_ sharePref;

    EvaluationPref2_ pref;

    /**
     * The host must be registered on the input fragment before any submit, because the fragment
     * calls back through it. resultFragment.reload runs on every path, whichever fragment ends up
     * visible.
     */
    void afterViews() {
        titlebar.hideShareButton();

        inputFragment.setEvaluationHost(this);

        titlebar.setShareListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resultFragment.share(titlebar);
                }
            }
        );

        if (submitInfo != null) {
            // Only submitType 0 seeds the preferences and jumps to the result; any other type
            // opens the form and leaves stored values as they are.
            if (submitInfo.submitType == 0) {
                pref.salary().put(submitInfo.salary);

                pref.company().put(submitInfo.company);
                pref.companyId().put(submitInfo.companyId);

                pref.title().put(submitInfo.title);
                pref.titleId().put(submitInfo.titleId);

                pref.expr().put(submitInfo.expr);

                showResult();
            } else {
                showInput();
            }
        } else {
            // With no SubmitInfo, an empty stored response means there is nothing to show, so the
            // form opens.
            if (TextUtils.isEmpty(pref.response().get())) {
                showInput();
            } else {
                showResult();
            }
        }

        resultFragment.reload();
    }

    public void showInput() {
        editSalaryButton.setVisibility(View.GONE);
        titlebar.hideShareButton();
        inputFragment.resumeFields();
        inputFragment.setNormalState();
        // The input form's button state is reset here, which also clears the loading state left by
        // a successful submit.
        switchFragment(resultFragment, inputFragment);

        StatHelper.onEvent(this, StatHelper.ENTER_EVAL_INPUT);
    }

    @Override
    public void showResult() {
        editSalaryButton.setVisibility(View.VISIBLE);

        AppUtils.hideKeyboard(this);

        titlebar.showShareButton(
            ViewHolder.from(this),
            sharePref.hasShownTipsInEvaluation()
        );
        resultFragment.resetScroll();

        switchFragment(inputFragment, resultFragment);

        StatHelper.onEvent(this, StatHelper.ENTER_EVAL_RESULT);
    }

    private void switchFragment(BaseFragment from, BaseFragment to) {
        getSupportFragmentManager().
            beginTransaction().
            hide(from).
            show(to).
            commitAllowingStateLoss();

        // Scroll-to-top is wired only while the result fragment is shown; null clears it for the
        // input form.
        titlebar.setScrollTopListener(to == resultFragment ? resultFragment.scrollView : null);
    }

    @Override
    public void setEvaluationResult(int salary, JSONObject json) {
        resultFragment.setEvaluationResult(salary, json);
    }
}
