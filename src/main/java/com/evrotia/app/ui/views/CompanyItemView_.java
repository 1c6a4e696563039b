/*
 * Builds a CompanyItemView from the company_item layout. create runs the constructor, which
 * registers this view on its own notifier, then calls onFinishInflate, which inflates the layout
 * once and fires the notifier. That notification calls onViewChanged, which fills nameView and
 * jobCountView, so bind is safe to call once create returns.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanyItemView_ extends CompanyItemView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public CompanyItemView_(Context context) {
        super(context);
        injectViews();
    }

    /**
     * The only factory here that also inflates, so callers should use it instead of the bare
     * constructor.
     */
    public static CompanyItemView create(Context context) {
        CompanyItemView_ t = new CompanyItemView_(context);
        t.onFinishInflate();
        return t;
    }

    private void injectViews() {
        // The swap sends the registration to this view's notifier, and the previous global
        // notifier is put back straight away.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.jobCountView = ((TextView) finder.findViewById(R.id.jobCount));
        this.nameView = ((TextView) finder.findViewById(R.id.name));
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from adding the layout twice.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.company_item, this);
            this.viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
