/*
 * Builds one recruitment row: it inflates its layout into itself once, then fills the four
 * TextView fields that bind uses. Construction registers the view with its own notifier, and
 * inflation fires that notifier, which calls onViewChanged to look up the children.
 */
package com.evrotia.app.recruitment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecruitmentListItemView_
        extends RecruitmentListItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice when onFinishInflate runs both from build and from the
     * framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecruitmentListItemView_(Context context) {
        super(context);
        init_();
    }

    public RecruitmentListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static RecruitmentListItemView build(Context context) {
        RecruitmentListItemView_ instance = new RecruitmentListItemView_(context);
        // A view made in code gets no inflation callback, so build calls onFinishInflate itself
        // before the view is used.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130968713, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only for the registration, then restores the previous one
        // so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RecruitmentListItemView build(Context context, AttributeSet attrs) {
        RecruitmentListItemView_ instance = new RecruitmentListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        description = ((TextView) hasViews.findViewById(2131427427));
        dataSource = ((TextView) hasViews.findViewById(2131427731));
        companyName = ((TextView) hasViews.findViewById(2131427380));
        titleName = ((TextView) hasViews.findViewById(2131427450));
    }
}
