/*
 * Builds a RecruitmentItemView from the recruitment_list_item layout and binds its four text
 * views. The constructor registers this view with its own notifier. create() then calls
 * onFinishInflate, which inflates the layout into this view and notifies, so onViewChanged looks
 * up the text views by id. The fields stay null until that has run, so bind() must come after.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecruitmentItemViewImpl extends RecruitmentItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public RecruitmentItemViewImpl(Context context) {
        super(context);
        initInjection();
    }

    public static RecruitmentItemView create(Context context) {
        RecruitmentItemViewImpl recruitmentItemViewImpl = new RecruitmentItemViewImpl(context);
        // Calling onFinishInflate here is what inflates the layout and fills the fields before the
        // view is returned.
        recruitmentItemViewImpl.onFinishInflate();
        return recruitmentItemViewImpl;
    }

    private void initInjection() {
        // Installs this view's notifier just long enough to register the view with it, then puts
        // back the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleText = (TextView) hasViews.findViewById(R.id.titleName);
        this.companyText = (TextView) hasViews.findViewById(R.id.companyName);
        this.descriptionText = (TextView) hasViews.findViewById(R.id.description);
        this.salaryText = (TextView) hasViews.findViewById(R.id.salaryRangeText);
    }

    @Override
    public void onFinishInflate() {
        // Inflation and notification happen only on the first call; later calls go straight to the
        // superclass.
        if (!this.viewInflated) {
            this.viewInflated = true;
            RelativeLayout.inflate(getContext(), R.layout.recruitment_list_item, this);
            this.viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
