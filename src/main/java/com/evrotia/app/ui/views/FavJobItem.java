/*
 * Job row view that inflates fav_job_item into itself and fills the five child-view fields that
 * JobItemView.bind uses. The constructor registers the row with its own OnViewChangedNotifier.
 * create then runs onFinishInflate, which inflates once and notifies that tracker, and
 * onViewChanged looks the views up by id. JobAdapter builds rows through create, so each row is
 * ready to bind as soon as it is returned.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavJobItem extends JobItemView implements HasViews,
        OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewTracker = new OnViewChangedNotifier();

    public FavJobItem(Context context) {
        super(context);
        injectViews();
    }

    public static JobItemView create(Context context) {
        FavJobItem view = new FavJobItem(context);
        view.onFinishInflate();
        return view;
    }

    private void injectViews() {
        // The current notifier receives the registration, so this row's tracker is swapped in and
        // the previous one is put back right after.
        OnViewChangedNotifier previousViewTracker = OnViewChangedNotifier.replaceNotifier(this.viewTracker);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewTracker);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.authorizedView = hasViews.findViewById(R.id.isAuthorized);
        this.companyView = (TextView) hasViews.findViewById(R.id.companyName);
        this.titleView = (TextView) hasViews.findViewById(R.id.titleName);
        this.salaryView = (TextView) hasViews.findViewById(R.id.salary);
        this.likeIcon = (ImageView) hasViews.findViewById(R.id.likeIcon);
    }

    @Override
    public void onFinishInflate() {
        // The flag lets the inflate-and-notify step run only once, even though onFinishInflate is
        // called directly by create and may be called again later.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.fav_job_item, this);
            this.viewTracker.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
