/*
 * Overlay that shows one onboarding tip layout at a time and remembers which tips were seen. The
 * auth and company-home tips are skipped once their stored preference flag is set, and that flag
 * is set before inflating; the share tip has no stored flag. setContentView replaces the children,
 * makes the overlay visible and installs a NavTipsTouchListener. hide undoes all of that but
 * leaves tipShown set, so a given instance shows at most one tip.
 */
package com.evrotia.app.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrotia.app.prefs.StarterPrefs;
import com.evrotia.app.utils.AppPreferences;
import com.evrotia.app.utils.SettingsManager;
import com.evrotia.app.utils.ViewFinder;

import com.evrotia.app.bgz.R;

public class NavTips extends FrameLayout {

    private LayoutInflater inflater;
    /**
     * Set by setContentView and cleared nowhere in this class.
     */
    private boolean tipShown = false;
    /**
     * Both preference objects are created only outside edit mode, so in the layout editor they
     * stay null.
     */
    private AppPreferences authPrefs;
    private StarterPrefs companyHomePrefs;

    public NavTips(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    public NavTips(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public NavTips(Context context) {
        super(context);

        init(context);
    }

    /**
     * Returns null for a null finder; otherwise it casts whatever carries R.id.navTips, which is
     * null if no such view exists.
     */
    public static NavTips fromView(ViewFinder view) {
        if (view == null) {
            return null;
        } else {
            return (NavTips) view.findViewById(R.id.navTips);
        }
    }

    /**
     * The inflater is cached until hide clears it; the next tip then inflates through a fresh
     * inflater.
     */
    private LayoutInflater getLayoutInflater() {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }

        return inflater;
    }

    private void init(Context context) {
        if (!isInEditMode()) {
            authPrefs = SettingsManager.getPreferences();
            companyHomePrefs = new StarterPrefs(context);
        }
    }

    public static NavTips fromActivity(Activity activity) {
        if (activity == null) {
            return null;
        } else {
            return (NavTips) activity.findViewById(R.id.navTips);
        }
    }

    private void setContentView(View view) {
        tipShown = true;

        // remove 'em all
        removeAllViews();
        // The tip is inflated with no parent, so these MATCH_PARENT params are the ones it
        // receives.
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        setVisibility(VISIBLE);

        setOnTouchListener(new NavTipsTouchListener(this));
    }

    public void showAuthTip(boolean showFilterSpace) {
        // if a tip is showing, or this tip was shown before
        if (tipShown || authPrefs.getHasShownAuthJobTips().get()) {
            return;
        }

        // mark this as shown
        authPrefs.getHasShownAuthJobTips().put(true);

        // The flag is already stored above, so a failure while inflating still counts this tip as
        // shown.
        ViewGroup tipView = (ViewGroup) getLayoutInflater().inflate(
                R.layout.starter_auth, null);

        setContentView(tipView);

        View filterSpaceView = tipView.findViewById(R.id.filterSpace);
        // filterSpace is looked up after the tip is attached; the layout must contain it, or this
        // call fails on null.
        filterSpaceView.setVisibility(showFilterSpace ? VISIBLE : GONE);
    }

    /**
     * Returns true only when the tip is actually shown, and false when another tip is up or this
     * one was shown before.
     */
    public boolean showCompanyHomeTip(boolean showFilterSpace) {
        // if a tip is showing, or this tip was shown before
        if (tipShown || companyHomePrefs.isCompanyHome().get()) {
            return false;
        }

        // mark this as shown
        companyHomePrefs.isCompanyHome().put(true);

        View v = getLayoutInflater()
                .inflate(R.layout.starter_company_home, null);

        View filterSpaceView = v.findViewById(R.id.filterSpace);
        filterSpaceView.setVisibility(showFilterSpace ? VISIBLE : GONE);

        setContentView(v);

        return true;
    }

    /**
     * Shown whenever no tip is up, with no stored flag, so it can appear again in a new instance.
     */
    public boolean showShareTip() {
        if (tipShown) {
            return false;
        }

        View v = getLayoutInflater().inflate(R.layout.starter_share, null);

        setContentView(v);

        return true;
    }

    /**
     * Returns true only if the overlay was visible; tipShown stays true, so later show calls on
     * this instance do nothing.
     */
    public boolean hide() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            setOnTouchListener(null);

            inflater = null;

            removeAllViews();

            return true;
        } else {
            return false;
        }
    }
}
