/*
 * Builds a CompanyRankItemView from the company_rank_item layout. The constructor registers the
 * view on its own notifier, and create then calls onFinishInflate to inflate once and notify.
 * onViewChanged then fills the four view fields that bind writes to and wires row clicks to the
 * owner's onClick.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanyRankItemView_ extends CompanyRankItemView implements
        HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public CompanyRankItemView_(Context context) {
        super(context);
        injectViews();
    }

    public static CompanyRankItemView create(Context context) {
        CompanyRankItemView_ t = new CompanyRankItemView_(context);
        t.onFinishInflate();
        return t;
    }

    private void injectViews() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Every lookup runs against the layout just inflated into this view.
        this.nameView = ((TextView) finder.findViewById(R.id.companyName));
        this.authorizedView = finder.findViewById(R.id.isAuthorized);
        this.salaryView = ((TextView) finder.findViewById(R.id.salary));
        this.rankView = ((TextView) finder.findViewById(R.id.rankNo));
        View view_rootLayout = finder.findViewById(R.id.rootLayout);
        // Without a rootLayout child the row gets no click listener, and onClick is never reached.
        if (view_rootLayout != null) {
            // The listener forwards the click to onClick, which decides whether to open the
            // company page.
            view_rootLayout.setOnClickListener(new RankItemClickListener(this));
        }
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // Inflation comes before notifying, because onViewChanged needs the children it adds.
            inflate(getContext(), R.layout.company_rank_item, this);
            this.viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
