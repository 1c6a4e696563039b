/*
 * Header for recruitment search results that inflates its layout into itself once and then wires
 * six child views into inherited fields. Registration with its own notifier happens at
 * construction, and inflation fires that notifier, which looks up the children and then runs
 * afterViews.
 */
package com.evrotia.app.recruitment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecruitmentSearchResultHeader_
        extends RecruitmentSearchResultHeader
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecruitmentSearchResultHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The guard makes inflation happen once even when build and XML inflation both call this.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130968719, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Called for views made in code, which get no inflation callback of their own.
     */
    public static RecruitmentSearchResultHeader build(Context context, AttributeSet attrs) {
        RecruitmentSearchResultHeader_ instance = new RecruitmentSearchResultHeader_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        likeButton = hasViews.findViewById(2131427517);
        noRecordBar = ((TextView) hasViews.findViewById(2131427736));
        separator = hasViews.findViewById(2131427739);
        srcState = ((GridView) hasViews.findViewById(2131427738));
        markTips = ((TextView) hasViews.findViewById(2131427740));
        searchProgress = ((RecruitmentSearchProgressView) hasViews.findViewById(2131427737));
        // Runs only after every field above is set, so afterViews can use all of them.
        afterViews();
    }
}
