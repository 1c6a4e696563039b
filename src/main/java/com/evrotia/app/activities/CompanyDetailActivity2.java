/*
 * Hosts an input ScoreFragment and a result EvaluationFragment on one screen and swaps between
 * them by hiding one and showing the other. init chooses the starting side from the passed
 * companyInfo or from the response saved in EvaluationPrefs. showEmptyState leads to the input
 * side and onFailure to the result side. Each of them also sets the content view's visibility and
 * the title bar's share control, and logs a stat event. The activity is the info fragment's
 * callback and passes onResult on to the list fragment.
 */
package com.evrotia.app.activities;

import android.text.TextUtils;
import android.view.View;

import com.evrotia.app.activities.base.BaseFragmentActivity;
import com.evrotia.app.fragments.EvaluationFragment;
import com.evrotia.app.fragments.ScoreFragment;
import com.evrotia.app.fragments.base.BaseFragment;
import com.evrotia.app.prefs.EvaluationPrefs;
import com.evrotia.app.prefs.SharePrefs;
import com.evrotia.app.ui.action.ResultListener;
import com.evrotia.app.ui.views.ResumeFormData;
import com.evrotia.app.ui.views.TitleBarView;
import com.evrotia.app.utils.DeviceUtils;
import com.evrotia.app.utils.StatUtils;
import com.evrotia.app.utils.ViewFinder;

import org.json.JSONObject;

public class CompanyDetailActivity2 extends BaseFragmentActivity implements ResultListener {

    ResumeFormData companyInfo;

    EvaluationPrefs dataManager;

    SharePrefs dataHelper;

    TitleBarView tabLayout;

    EvaluationFragment listFragment;

    ScoreFragment infoFragment;

    View placeholderView;

    View contentView;

    /**
     * Both fragments stay added and only their visibility changes, so each keeps its state across
     * switches. commitAllowingStateLoss lets a switch go through even after the activity's state
     * has been saved.
     */
    private void switchFragment(BaseFragment fragmentFrom, BaseFragment fragmentTo) {
        getSupportFragmentManager()
                .beginTransaction()
                .hide(fragmentFrom)
                .show(fragmentTo)
                .commitAllowingStateLoss();
        // Only the list fragment gets the title bar's scroll-to-top listener; switching to the
        // info fragment clears it.
        tabLayout.setScrollTopListener(fragmentTo == listFragment ? listFragment : null);
    }

    @Override
    public void onResult(int requestCode, JSONObject data) {
        listFragment.onCitySelected(requestCode, data);
    }

    void init() {
        tabLayout.hideShare();
        infoFragment.setCallback(this);
        tabLayout.setShareListener(new ReviewButtonListener(this));

        // With passed data and unusedField equal to 0, six values are copied into the prefs and
        // the result side is shown; any other unusedField opens the input side. Without passed
        // data, an empty saved response opens the input side.
        if (companyInfo != null) {
            if (companyInfo.unusedField == 0) {
                dataManager.getSalary().put(companyInfo.salary);
                dataManager.getCompany().put(companyInfo.company);
                dataManager.getCompanyId().put(companyInfo.companyId);
                dataManager.getTitle().put(companyInfo.title);
                dataManager.getTitleId().put(companyInfo.jobId);
                dataManager.getExpr().put(companyInfo.expr);

                onFailure();
            } else {
                showEmptyState();
            }
        } else {
            if (TextUtils.isEmpty(dataManager.getResponse().get())) {
                showEmptyState();
            } else {
                onFailure();
            }
        }
        // The list reloads whichever side was chosen above.
        listFragment.reload();
    }

    public void showEmptyState() {
        contentView.setVisibility(View.GONE);
        tabLayout.hideShare();
        infoFragment.syncValue();
        infoFragment.resetButton();
        switchFragment(listFragment, infoFragment);
        StatUtils.onEventNoLabel(this, StatUtils.evalInputEnter);
    }

    @Override
    public void onFailure() {
        contentView.setVisibility(View.VISIBLE);
        DeviceUtils.hideKeyboardForActivity(this);
        tabLayout.showShare(ViewFinder.forActivity(this),
                dataHelper.hasShownTipsInEvaluation());
        listFragment.scrollToTop();
        switchFragment(infoFragment, listFragment);
        StatUtils.onEventNoLabel(this, StatUtils.evalResultEnter);
    }
}
