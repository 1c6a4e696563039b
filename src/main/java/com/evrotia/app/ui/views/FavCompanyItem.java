/*
 * Company row view that inflates fav_company_item into itself and fills the nameView and likeIcon
 * fields of FavCompanyView. The constructor registers the row with its own OnViewChangedNotifier.
 * create then calls onFinishInflate, which inflates once and notifies that tracker, so
 * onViewChanged looks up the child views. Until that has happened both fields are null, so bind
 * must come after create.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavCompanyItem extends FavCompanyView implements HasViews,
        OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewTracker = new OnViewChangedNotifier();

    public FavCompanyItem(Context context) {
        super(context);
        injectViews();
    }

    public static FavCompanyView create(Context context) {
        FavCompanyItem view = new FavCompanyItem(context);
        view.onFinishInflate();
        return view;
    }

    private void injectViews() {
        // registerOnViewChangedListener registers with whichever notifier is current. This row's
        // tracker is therefore swapped in and the previous one restored afterwards, leaving other
        // registrations unaffected.
        OnViewChangedNotifier previousViewTracker = OnViewChangedNotifier.replaceNotifier(this.viewTracker);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewTracker);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.nameView = (TextView) hasViews.findViewById(R.id.name);
        this.likeIcon = (ImageView) hasViews.findViewById(R.id.likeIcon);
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.fav_company_item, this);
            this.viewTracker.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
