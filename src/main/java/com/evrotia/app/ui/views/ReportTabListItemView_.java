/*
 * Subclass of LinkBannerView that inflates the report list item layout, binds its image and sets
 * up click handling. create builds an instance in code and calls onFinishInflate itself, because a
 * view made with new is not inflated from XML and the framework would not call it. That first call
 * inflates the layout and fires the private notifier, which runs onViewChanged.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evrotia.app.bgz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportTabListItemView_ extends LinkBannerView implements HasViews,
        OnViewChangedListener {

    private boolean viewInflated = false;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public ReportTabListItemView_(Context context) {
        super(context);
        initInjections();
    }

    public ReportTabListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjections();
    }

    public ReportTabListItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjections();
    }

    public static LinkBannerView create(Context context) {
        ReportTabListItemView_ instance_ = new ReportTabListItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    private void initInjections() {
        // Registration goes to this view's own injectionHelper, and the previous global notifier
        // is restored afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = (ImageView) hasViews.findViewById(R.id.vImage);
        // Runs once the image field has been assigned.
        setupClick();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes any repeated onFinishInflate call skip inflation and binding.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.report_list_item, this);
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
